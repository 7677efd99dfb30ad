/*
 * The stock flag can be set only through the constructor and read only through isStockAvailable.
 * The three option values are public, writable fields that may hold null.
 */
package com.qualaro.model;

/**
 * One variant of a product: its values of the first three options and whether it is in stock.
 * Java, because the callers use both isStockAvailable() and the property form.
 */
public class Variant {
  public String option1;
  public String option2;
  public String option3;
  private boolean stockAvailable;

  public Variant(String option1, String option2, String option3, boolean stockAvailable) {
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.stockAvailable = stockAvailable;
  }

  public boolean isStockAvailable() {
    return stockAvailable;
  }
}
