/*
 * Tests MessageStatusHandler through the activity's shared store, sender and state handler.
 * Failures become FailureEvents on errorEvents, results become ResultEvents on resultEvents, and a
 * finished step sends the message. The network state decides whether the handler hears the
 * StateHandler.
 */
package app.adapter

import com.misaLor.R
import com.misaLor.launchMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageStatusHandlerTest {

    /**
     * JUnit makes a new test instance for each method, so every test gets a fresh activity, store
     * and event streams.
     */
    private val activity = launchMain()
    private val handler = activity.messageStatusHandler
    private val key = MessageKey("m1")
    private val errors = ArrayList<FailureEvent>()
    private val results = ArrayList<Any>()

    init {
        // The key must be in the store, because a failure for a key that is not there is expected
        // to post nothing.
        activity.messageStore.messages[key] = Message(MessageContent("Hello"))
        // Readers are registered before any call, since MutableEventStream only calls the readers
        // it already has.
        handler.errorEvents.read { errors += it as FailureEvent }
        handler.resultEvents.read { results += it }
    }

    @Test
    fun failuresGetTheirTitleMessageAndRetry() {
        // Steps 0 to 5 with a plain exception each give a different resource, and that resource is
        // used as both the title and the message.
        for (step in 0..5) handler.onFailure(key, step, RuntimeException())
        assertEquals(listOf(R.string.str18be, R.string.str2c2b, R.string.str1162, R.string.str2c16, R.string.str2df1, R.string.str2c52),
            errors.map { it.title })
        assertEquals(errors.map { it.title }, errors.map { it.message })
        errors.clear()
        // The specific exception types and status codes change the resources and the retry flag,
        // as the expected list shows.
        handler.onFailure(key, 1, FatalFailureException())
        handler.onFailure(key, 1, ServerStatusException(419))
        handler.onFailure(key, 1, ServerStatusException(500))
        handler.onFailure(key, 2, DetailFailureException())
        // A failure for a key that is not in the store is expected to post no event.
        handler.onFailure(MessageKey("unknown"), 1, RuntimeException())
        assertEquals(
            listOf(
                FailureEvent(key, 1, R.string.str08ae, R.string.str0a7a, true),
                FailureEvent(key, 1, R.string.str1168, R.string.str1168, false),
                FailureEvent(key, 1, R.string.str2c2b, R.string.str2c2b, false),
                FailureEvent(key, 2, R.string.str1162, R.string.str21a0, true),
            ),
            errors
        )
    }

    @Test
    fun resultsArePostedAndAFinishedMessageIsSent() {
        handler.onResult(key, 3)
        // Step 3 posts a result but queues nothing on the sender.
        assertEquals(0, activity.messageSender.outgoing.size)
        // Steps.FINISHED, which is 5, both posts a result and queues the key on the sender.
        handler.onResult(key, Steps.FINISHED)
        assertEquals(listOf(ResultEvent(key, 3), ResultEvent(key, Steps.FINISHED)), results)
        assertEquals(listOf(key), activity.messageSender.outgoing.toList())
    }

    @Test
    fun connectedRegistersAndDisconnectedUnregisters() {
        // CONNECTED adds the handler to the StateHandler's listeners, so the step-1 result and the
        // failure reach it. After DISCONNECTED, the step-2 result does not.
        handler.onStateChanged(NetworkState.CONNECTED, StreamInfo())
        activity.stateHandler.onResult(key, 1)
        activity.stateHandler.onFailure(key, 0, RuntimeException())
        handler.onStateChanged(NetworkState.DISCONNECTED, StreamInfo())
        activity.stateHandler.onResult(key, 2)
        assertEquals(listOf(ResultEvent(key, 1)), results)
        assertEquals(1, errors.size)
    }
}
