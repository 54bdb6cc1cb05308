/*
 * Holds a single string id and nothing else.
 */
package app.logging

class DataTag(val id: String)
