// Stand-in for a renamed Google DataTransport internal: the uploader's stores.
package app.upload

class EventUploader(val eventStore: Any, val metricsStore: Any)
