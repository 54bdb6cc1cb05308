// Stand-in for a renamed Google DataTransport internal: why events were dropped.
package app.metrics

enum class DropReason { INVALID_PAYLOD }
