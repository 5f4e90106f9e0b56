/*
 * Runnable that EventDispatcher posts to its worker thread for async event types; when run, it
 * writes the given type and content to that type's event file.
 */
package jalmerex.sdk.internal;

class DispatchEventTask implements Runnable {
        final EventDispatcher manager;
        final EventDispatcher.EventType type;
        final String content;


        DispatchEventTask(EventDispatcher manager, EventDispatcher.EventType type, String content) {
            this.manager = manager;
            this.type = type;
            this.content = content;
        }


        @Override
        public void run() {
            manager.writeEventFile(type, content);
        }

    }
