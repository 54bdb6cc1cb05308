/*
 * Holds a list item's key, which may be null.
 */
package app.items

class ListItem(val key: Any?)
