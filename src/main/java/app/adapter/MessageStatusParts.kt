package app.adapter

abstract class BaseHandler

data class MessageKey(val id: String)

// Nothing reads a stream's info yet.
class StreamInfo

// The third value registers a MessageStatusHandler with its StateHandler, the fourth unregisters it.
enum class NetworkState { OFFLINE, CONNECTING, CONNECTED, DISCONNECTED }

interface StateObserver {
    fun onStateChanged(networkState: NetworkState, streamInfo: StreamInfo?)
}

interface StepListener {
    fun onFailure(msgKey: MessageKey, step: Int?, error: Throwable)
    fun onResult(msgKey: MessageKey, step: Int?)
}

object Steps {
    const val FINISHED = 5
}

open class StatusCodeException(@JvmField val code: Int) : Exception("Status $code")

class ServerStatusException(code: Int) : StatusCodeException(code)

class FatalFailureException : Exception()

class DetailFailureException : Exception()

data class FailureEvent(val msgKey: MessageKey, val step: Int?, val title: Int, val message: Int, val retry: Boolean)

data class ResultEvent(val msgKey: MessageKey, val step: Int?)

class MessageStore {
    val messages = HashMap<MessageKey, Message>()

    fun find(key: MessageKey) = messages[key]
}

// Sending hands the key on to the outgoing queue, which the program drains.
class MessageSender {
    val outgoing = ArrayDeque<MessageKey>()

    fun send(key: MessageKey) {
        outgoing.addLast(key)
    }
}

// Hands each step failure and result that it is told of on to the listeners registered with it.
class StateHandler : StepListener {
    private val listeners = LinkedHashSet<StepListener>()

    fun addObserver(listener: StepListener) {
        listeners += listener
    }

    fun removeObserver(listener: StepListener) {
        listeners -= listener
    }

    override fun onFailure(msgKey: MessageKey, step: Int?, error: Throwable) =
        listeners.toList().forEach { it.onFailure(msgKey, step, error) }

    override fun onResult(msgKey: MessageKey, step: Int?) =
        listeners.toList().forEach { it.onResult(msgKey, step) }
}

class MutableEventStream {
    private val readers = ArrayList<(Any) -> Unit>()

    fun read(reader: (Any) -> Unit) {
        readers += reader
    }

    fun post(event: Any) = readers.toList().forEach { it(event) }
}

object EventStreams {

    @JvmStatic
    fun create() = MutableEventStream()
}
