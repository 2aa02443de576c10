/*
 * Turns per-step progress reports for a message into events: results go to one stream, and
 * failures go to another with text resources and a retry flag. Network state changes attach this
 * handler to the state handler or detach it, and a result at the finished step passes the message
 * to the sender.
 */
package app.adapter;

import com.misaLor.R;

public class MessageStatusHandler extends BaseHandler implements StateObserver, StepListener {
    public final MessageStore messageStore;
    public final MessageSender messageSender;
    public final StateHandler stateHandler;
    /**
     * Receives failure events; it is created in the constructor, like resultEvents.
     */
    public final MutableEventStream errorEvents;
    public final MutableEventStream resultEvents;

    @Override
    public void onStateChanged(NetworkState networkState, StreamInfo streamInfo) {
        // CONNECTED registers this handler, DISCONNECTED unregisters it
        switch (networkState) {
            case CONNECTED:
                stateHandler.addObserver(this);
                break;
            case DISCONNECTED:
                stateHandler.removeObserver(this);
                break;
        }
    }

    @Override
    public void onFailure(MessageKey msgKey, Integer step, Throwable error) {
        // Only a message that is still in the store gets a failure event
        if (messageStore.find(msgKey) != null) {
            // Retry is offered for every error except a server status error.
            boolean retry = !(error instanceof ServerStatusException);

            int displayRes;
            int messageRes;

            if (error instanceof FatalFailureException) {
                // Fatal failures skip the step lookup and use a fixed title and message.
                displayRes = R.string.str08ae;
                messageRes = R.string.str0a7a;
            } else {
                // a 419 status code gets its own title, everything else depends on the step
                if (!(error instanceof ServerStatusException) || ((StatusCodeException) error).code != 419) {
                    // For example, a non-server error at step 2 gets str1162 as its title.
                    switch (step.intValue()) {
                        case 0:
                            displayRes = R.string.str18be;
                            break;
                        case 1:
                            displayRes = R.string.str2c2b;
                            break;
                        case 2:
                            displayRes = R.string.str1162;
                            break;
                        case 3:
                            displayRes = R.string.str2c16;
                            break;
                        case 4:
                            displayRes = R.string.str2df1;
                            break;
                        default:
                            displayRes = R.string.str2c52;
                            break;
                    }
                } else {
                    displayRes = R.string.str1168;
                }

                // The message defaults to the title, so the example above shows str1162 twice
                // unless the error is a detail failure, which gets str21a0 as its message.
                messageRes = displayRes;
                if (error instanceof DetailFailureException) {
                    messageRes = R.string.str21a0;
                }
            }

            errorEvents.post(new FailureEvent(msgKey, step, displayRes, messageRes, retry));
        }
    }

    @Override
    public void onResult(MessageKey msgKey, Integer step) {
        // The result event is posted before any send, so every step, including the finished one,
        // is reported.
        resultEvents.post(new ResultEvent(msgKey, step));
        if (step == Steps.FINISHED) {
            messageSender.send(msgKey);
        }
    }

    public MessageStatusHandler(
            StateHandler stateHandler,
            MessageStore messageStore,
            MessageSender messageSender
    ) {
        this.messageStore = messageStore;
        this.messageSender = messageSender;
        this.stateHandler = stateHandler;
        // Each handler creates its own pair of streams and exposes them through the public fields.
        this.errorEvents = EventStreams.create();
        this.resultEvents = EventStreams.create();
    }
}
