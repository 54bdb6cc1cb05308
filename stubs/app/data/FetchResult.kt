// Stand-in for a renamed Firebase Remote Config internal: the result of a config fetch.
package app.data

class FetchResult
