/*
 * Maps each command handler class to a provider that builds a new handler instance on every get
 * call. getCommandHandlers builds the map on its first call and returns that same map on every
 * later call, so a handler's fields never carry over between commands. Keys are classes, so
 * registering one class twice would keep only the later provider.
 */
package com.tencent.tdf.develop.handler

object CommandHandlerRegistry {

    /**
     * Null until the first getCommandHandlers call fills it.
     */
    private var commandHandlers: Map<Class<out ICommandHandler>, ICommandHandlerProvider>? = null

    fun getCommandHandlers(): Map<Class<out ICommandHandler>, ICommandHandlerProvider> {
        if (commandHandlers == null) {
            commandHandlers = initCommandHandlers()
        }
        // Non-null here because the branch above assigns it whenever it was null.
        return commandHandlers!!
    }

    /**
     * Twelve handler classes are registered, each with an anonymous provider; a handler added
     * elsewhere gets no entry in this map until a matching line is added here.
     */
    private fun initCommandHandlers(): HashMap<Class<out ICommandHandler>, ICommandHandlerProvider> {
        val commandHandlers = HashMap<Class<out ICommandHandler>, ICommandHandlerProvider>()
        commandHandlers[FetchCardListHandler::class.java] = object : ICommandHandlerProvider {
            override fun get(): ICommandHandler {
                return FetchCardListHandler()
            }
        }

        commandHandlers[SelectCardHandler::class.java] = object : ICommandHandlerProvider {
            override fun get(): ICommandHandler {
                return SelectCardHandler()
            }
        }

        commandHandlers[FetchCardDataHandler::class.java] = object : ICommandHandlerProvider {
            override fun get(): ICommandHandler {
                return FetchCardDataHandler()
            }
        }

        commandHandlers[UpdateCardDataHandler::class.java] = object : ICommandHandlerProvider {
            override fun get(): ICommandHandler {
                return UpdateCardDataHandler()
            }
        }

        commandHandlers[FetchDomDataHandler::class.java] = object : ICommandHandlerProvider {
            override fun get(): ICommandHandler {
                return FetchDomDataHandler()
            }
        }

        commandHandlers[FetchNodeAttributesHandler::class.java] = object : ICommandHandlerProvider {
            override fun get(): ICommandHandler {
                return FetchNodeAttributesHandler()
            }
        }

        commandHandlers[NodeHighlightedHandler::class.java] = object : ICommandHandlerProvider {
            override fun get(): ICommandHandler {
                return NodeHighlightedHandler()
            }
        }

        commandHandlers[ScreenShareHandler::class.java] = object : ICommandHandlerProvider {
            override fun get(): ICommandHandler {
                return ScreenShareHandler()
            }
        }

        commandHandlers[OpenPreviewPageHandler::class.java] = object : ICommandHandlerProvider {
            override fun get(): ICommandHandler {
                return OpenPreviewPageHandler()
            }
        }

        commandHandlers[HotModuleReloadHandler::class.java] = object : ICommandHandlerProvider {
            override fun get(): ICommandHandler {
                return HotModuleReloadHandler()
            }
        }

        commandHandlers[EnableJSDebugHandler::class.java] = object : ICommandHandlerProvider {
            override fun get(): ICommandHandler {
                return EnableJSDebugHandler()
            }
        }

        commandHandlers[FetchAppInfoHandler::class.java] = object : ICommandHandlerProvider {
            override fun get(): ICommandHandler {
                return FetchAppInfoHandler()
            }
        }

        return commandHandlers
    }
}
