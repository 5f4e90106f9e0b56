/*
 * Runs a socket server on port 3600 and routes each client message to the command handler
 * registered for its command name. Handlers are collected from CommandHandlerRegistry at
 * construction. handleClientMessage parses the text into CommandInfo, looks up the handler and
 * posts a Msg with what = 1 to a main, DOM or lazily started worker Handler, chosen by the
 * handler's declared thread. That Handler calls back handleMessage on its own thread, which runs
 * the command through doExecuteCommand. Connected clients live in clientContextRegistry by client
 * id; message routing and sendBroadcast read it, and stopServer empties it.
 */
package com.tencent.tdf.develop

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.Skip
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandHandlerInfo
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.handler.CommandHandlerRegistry
import com.tencent.tdf.develop.handler.ICommandHandler
import com.tencent.tdf.develop.handler.ICommandHandlerProvider
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.tdf.develop.socket.DebugBoxServerEventHandler
import com.tencent.tdf.develop.socket.DebugBoxSocketServer
import com.tencent.tdf.develop.socket.IClientConnection
import com.tencent.tdf.develop.socket.ITDFDebugSocketServer
import com.tencent.tdf.develop.socket.WebSocketClientConnection
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.JvmStatic

class TDFDebugBoxServerController(
    private val debugBoxManager: TDFDebugBoxManager,
    private val dataSource: TDFDebugBoxDataSource
) : Handler.Callback {
    companion object {
        const val SERVER_PORT = 3600

        /**
         * DebugBox会创建并start一个HandlerThread.
         * 这里的@HookCaller方法先交给ThreadHooker启动线程，未处理时再调用start()
         */
        @HookCaller ("start")
        @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
        @Skip(value = [

            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+",
            "com.tencent.tbs+",
            "com.tencent.smtt+",
            "com.tencent.mtt+",
            "com.tencent.xweb+"
        ])
        @JvmStatic
        fun startHandlerThread(thread: HandlerThread) {
            if (!ThreadHooker.startHandlerThread(thread)) {
                startThread(thread)
            }
        }

        /**
         * This is the second step of the start chain: ThreadHooker.startThread gets a try first,
         * and Thread.start() is called only when it returns false.
         */
        @HookCaller ("start")
        @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
        @Skip(value = [
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
        ])
        @JvmStatic
        fun startThread(thread: HandlerThread) {
            if (!ThreadHooker.startThread(thread)) {
                thread.start()
            }
        }
    }

    /**
     * This is keyed by IClientConnection.clientId. A ConcurrentHashMap lets sendBroadcast iterate
     * while connection callbacks add or remove entries without a ConcurrentModificationException.
     */
    private val clientContextRegistry = ConcurrentHashMap<String, ClientContext>()

    private var workerThreadHandler: Handler? = null

    private var uiThreadHandler: Handler? = null

    private var domThreadHandler: Handler? = null
    /**
     * Maps each command name to its handler info. It is filled only during init and only read
     * afterwards; the first handler to claim a name keeps it.
     */
    private val commandHandlerInfos = HashMap<String, CommandHandlerInfo>()
    private var socketServer: ITDFDebugSocketServer? = null

    init {
        // Providers that map to null are skipped, so their handler class registers no commands.
        val allCommandHandlers = CommandHandlerRegistry.getCommandHandlers()
        for (clazz in allCommandHandlers.keys) {
            val provider = allCommandHandlers[clazz]
            if (provider != null) {
                registerCommandHandler(clazz, provider)
            }
        }
    }

    fun handleClientMessage(context: ClientContext, message: String) {
        val commandInfo: CommandInfo?
        try {
            // A thrown exception and a null result are reported to the client as two different
            // failure texts.
            commandInfo = CommandInfo.createFrom(message)
        } catch (e: Exception) {
            context.sendFailureResponse("Parse message exception: ${e.localizedMessage}")
            return
        }

        if (commandInfo == null) {
            context.sendFailureResponse("Unsupported message format")
            return
        }

        val commandInfoClazz: CommandHandlerInfo? = this.commandHandlerInfos[commandInfo.command]
        if (commandInfoClazz == null) {
            context.sendFailureResponse("Unsupported client command: ${commandInfo.command}")
            return
        }

        // MAIN goes to the main looper and DOM to VLThreadManager's DOM looper. Any other value
        // goes to the dedicated worker thread.
        val handler: Handler? = when (commandInfoClazz.thread) {
            DebugBoxCommandHandler.Thread.MAIN -> getUIThreadHandler();
            DebugBoxCommandHandler.Thread.DOM -> getDomThreadHandler();
            else -> getWorkerThreadHandler()
        }
        // what = 1 is the only code handleMessage treats as a command. The lookup is repeated in
        // doExecuteCommand on the target thread.
        val msg = handler!!.obtainMessage(1, Msg(context, commandInfo))
        handler.sendMessage(msg)
    }

    data class Msg(val context: ClientContext, val commandInfo: CommandInfo)

    override fun handleMessage(msg: Message): Boolean {
        // 这里处理CommandHandler的消息
        if (msg.what == 1) {
            try {
                // An obj that is not a Msg returns false. A Throwable thrown while running a
                // command is printed, and the message still counts as handled.
                val m = msg.obj as? Msg ?: return false
                doExecuteCommand(m.context, m.commandInfo)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return true
        }
        return false
    }

    private fun registerCommandHandler(clazz: Class<out ICommandHandler>,
                                                   provider: ICommandHandlerProvider) {
        val info = CommandHandlerInfo(clazz, provider)
        // A handler whose commands are null or empty is never registered. A command name already
        // taken by an earlier handler stays with that earlier one.
        val commands = info.commands ?: return
        if (commands.isNotEmpty()) {
            for (command in commands) {
                if (!commandHandlerInfos.containsKey(command)) {
                    commandHandlerInfos[command] = info;
                }
            }
        }
    }

    private fun getWorkerThreadHandler(): Handler {
        // Creation is double-checked under the class object's lock, so concurrent first calls
        // start only one worker HandlerThread. All three getters share this lock.
        if (workerThreadHandler == null) {
            synchronized(TDFDebugBoxServerController::class.java) {
                if (workerThreadHandler == null) {
                    val thread = HandlerThread("debugbox-worker-thread")
                    startHandlerThread(thread)
                    // HandlerThread.getLooper blocks until the started thread has prepared its
                    // looper, so the Handler is bound to a live looper.
                    workerThreadHandler = Handler(thread.looper, this)
                }
            }
        }
        return workerThreadHandler!!
    }

    private fun getUIThreadHandler(): Handler {
        if (uiThreadHandler == null) {
            synchronized(TDFDebugBoxServerController::class.java) {
                if (uiThreadHandler == null) {
                    uiThreadHandler = Handler(Looper.getMainLooper(), this)
                }
            }
        }
        return uiThreadHandler!!
    }

    private fun getDomThreadHandler(): Handler {
        if (domThreadHandler == null) {
            synchronized(TDFDebugBoxServerController::class.java) {
                if (domThreadHandler == null) {
                    domThreadHandler = Handler(VLThreadManager.getInstance().domLooper, this)
                }
            }
        }
        return domThreadHandler!!
    }

    private fun doExecuteCommand(context: ClientContext, commandInfo: CommandInfo) {
        try {
            val handlerInfo: CommandHandlerInfo? = commandHandlerInfos[commandInfo.command]
            if (handlerInfo == null) {
                context.sendFailureResponse("Unsupported client command: ${commandInfo.command}")
                return
            }

            handlerInfo.initialize()
            // initialize runs before every execution. Nothing executes if instance is null.
            // Exceptions become a failure response, while Errors propagate to the catch in
            // handleMessage.
            handlerInfo.instance?.execute(context, commandInfo)
        } catch (e: Exception) {
            context.sendFailureResponse("Executing command exception: ${e.localizedMessage}")
        }
    }

    private fun createSocketServer(): DebugBoxSocketServer {
        return DebugBoxSocketServer(object : DebugBoxServerEventHandler {
            override fun onClientMessage(clientConnection: IClientConnection, message: String) {
                // A message from a connection with no registered context, for example after
                // stopServer cleared the registry, is dropped without any response.
                val context: ClientContext? = clientContextRegistry[clientConnection.clientId]
                if (context != null) {
                    handleClientMessage(context, message)
                }
            }

            override fun onConnectionCreated(clientConnection: IClientConnection) {
                val context = ClientContext(clientConnection, dataSource)
                // Gives command handlers running in this context a route back to the manager's
                // emitter and broadcast.
                context.debugBoxManager = debugBoxManager
                clientContextRegistry[clientConnection.clientId] = context
            }

            override fun onConnectionClose() {
                // Contexts of closed sockets are dropped, so broadcasts reach live clients only.
                clientContextRegistry.values.removeAll { (it.connection as? WebSocketClientConnection)?.ws?.isOpen == false }
            }
        })
    }

    fun sendBroadcast(command: String, args: Any) {
        // Sends the same success response to every registered context; with no clients connected,
        // this does nothing.
        for (context in clientContextRegistry.values) {
            context.sendSuccessResponse(command, args)
        }
    }

    @Synchronized
    fun startServer() {
        // While a server exists, further start calls are ignored until stopServer resets
        // socketServer to null.
        if (socketServer == null) {
            socketServer = createSocketServer()
            socketServer!!.start(SERVER_PORT)
        }
    }

    @Synchronized
    fun stopServer() {
        socketServer?.stop()
        socketServer = null
        // After a stop, broadcasts reach no one until clients connect to a newly started server.
        clientContextRegistry.clear()
    }
}
