// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for the Firebase data-transport request models and their encoders.
package transport

open class BatchedRequest
class BatchedRequestValue : BatchedRequest()
open class Request
class RequestValue : Request()
open class ClientDetails
class ClientDetailsValue : ClientDetails()
open class AndroidDetails
class AndroidDetailsValue : AndroidDetails()
open class Event
class EventValue : Event()
open class ConnectionInfo
class ConnectionInfoValue : ConnectionInfo()

class BatchedRequestEncoder private constructor() { companion object { @JvmField val INSTANCE = BatchedRequestEncoder() } }
class RequestEncoder private constructor() { companion object { @JvmField val INSTANCE = RequestEncoder() } }
class ClientDetailsEncoder private constructor() { companion object { @JvmField val INSTANCE = ClientDetailsEncoder() } }
class AndroidDetailsEncoder private constructor() { companion object { @JvmField val INSTANCE = AndroidDetailsEncoder() } }
class EventEncoder private constructor() { companion object { @JvmField val INSTANCE = EventEncoder() } }
class ConnectionInfoEncoder private constructor() { companion object { @JvmField val INSTANCE = ConnectionInfoEncoder() } }
