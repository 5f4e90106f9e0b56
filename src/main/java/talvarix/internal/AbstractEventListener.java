package talvarix.internal;

/**
 * 数据包回调基类
 * 结果回调默认不做处理，子类实现数据包处理
 */
public abstract class AbstractEventListener implements ResultCallback {


    /**
     * 处理数据包
     *
     * @param packetType 数据包类型
     * @param cmd        命令码
     * @param key        键值
     * @param result     返回结果
     * @param data       数据
     */
    public abstract void onPacket(int packetType, int cmd, int key, int result, byte[] data);

    /**
     * Does nothing by default. Subclasses must implement onPacket and override this only if they
     * need results.
     */
    @Override
    public void onResult(int packetType, int result, int key, JceStruct2 jce) {

    }
}
