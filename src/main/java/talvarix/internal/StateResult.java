/*
 * A plain holder of a result code, product identity, state tag, state time and message; toString
 * joins them as name:value pairs.
 */
package talvarix.internal;

public final class StateResult
{
    public int result;
    public int productIdentity;
    public String stateTag;
    public String stateTime;
    public String message;
    
    @Override
    public final String toString() {
        return "result:" + this.result + ", productIdentity:" + this.productIdentity + ",stateTag:" + this.stateTag + ",stateTime:" + this.stateTime + ",message:" + this.message;
    }
}
