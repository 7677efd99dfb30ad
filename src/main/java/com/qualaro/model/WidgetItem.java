/*
 * A mutable bean for one home widget entry; every field starts null, false or 0 until its setter
 * runs. name, thumbnailImage, value, type and viewerCount have getter and setter pairs, so Kotlin
 * reads and writes them as properties.
 */
package com.qualaro.model;

/**
 * A video or slide of a home widget. Java, because the callers use the setter form.
 */
public class WidgetItem {
  private String name;
  private String thumbnailImage;
  private String value;
  private String type;
  private String startTime;
  private String endTime;
  private String liveVideoName;
  private String viewerCount;
  private String translateKey;
  private boolean reservationEnable;
  private String replayWidgetType;
  private int videoCount;

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getThumbnailImage() { return thumbnailImage; }
  public void setThumbnailImage(String thumbnailImage) { this.thumbnailImage = thumbnailImage; }
  public String getValue() { return value; }
  public void setValue(String value) { this.value = value; }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  /**
   * startTime through videoCount have setters only, so Kotlin reaches them through the set methods
   * rather than as properties.
   */
  public void setStartTime(String startTime) { this.startTime = startTime; }
  public void setEndTime(String endTime) { this.endTime = endTime; }
  public void setLiveVideoName(String liveVideoName) { this.liveVideoName = liveVideoName; }
  /**
   * viewerCount is kept as text, not as a number.
   */
  public String getViewerCount() { return viewerCount; }
  public void setViewerCount(String viewerCount) { this.viewerCount = viewerCount; }
  public void setTranslateKey(String translateKey) { this.translateKey = translateKey; }
  public void setReservationEnable(boolean reservationEnable) { this.reservationEnable = reservationEnable; }
  public void setReplayWidgetType(String replayWidgetType) { this.replayWidgetType = replayWidgetType; }
  public void setVideoCount(int videoCount) { this.videoCount = videoCount; }
}
