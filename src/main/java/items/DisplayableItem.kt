package items

/**
 * What every list item implements, so one adapter can hold the items of every delegate.
 */
interface DisplayableItem
