/*
 * Runs OperationManager.execute on Operation messages built by hand, after registering an
 * OperationHandlerFactory. One test packs an Action whose URL names a page into an action-type
 * operation. It checks through the Robolectric application shadow that TeenGuardianVerifyActivity
 * was started. The other sends an action-type operation with no payload and checks that the result
 * callback gets ERROR_ARGUMENT.
 */
package com.tencent.submarine.business.mvvm.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.qqlive.protocol.pb.Action;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.Operation;
import com.tencent.qqlive.protocol.pb.OperationType;
import com.tencent.submarine.business.route.LRouter;
import com.tencent.submarine.teenguardian.activity.TeenGuardianVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class OperationManagerTest {

    /**
     * Encodes the action to bytes and wraps them, with an empty type string, in the Any that
     * serves as the operation's payload.
     */
    private static Operation operation(OperationType type, Action action) {
        return new Operation.Builder().operation_type(type)
                .operation(new Any("", ByteString.of(action.encode()))).build();
    }

    @Test
    public void actionOperationOfACellRoutesToItsPage() {
        // as the app's launch tasks set them up
        LRouter.init("submarine://com.tencent.submarine", "HomeActivity");
        OperationManager.initialize(new OperationHandlerFactory());
        Application app = RuntimeEnvironment.getApplication();

        Action action = new Action.Builder().url("submarine://com.tencent.submarine/TeenGuardianVerifyActivity").build();
        // A null result callback is passed, so success is read from the started activity instead
        // of from a result.
        new OperationManager().execute(app, operation(OperationType.OPERATION_TYPE_ACTION, action), null);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // The path segment TeenGuardianVerifyActivity must resolve to that activity class under
        // the scheme and host given to LRouter.init.
        assertEquals(TeenGuardianVerifyActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void operationWithoutActionReportsArgumentError() {
        OperationManager.initialize(new OperationHandlerFactory());
        // A one-element array lets the lambda store the result, because locals captured by a
        // lambda must be effectively final.
        OperationResult[] result = new OperationResult[1];
        Operation empty = new Operation.Builder().operation_type(OperationType.OPERATION_TYPE_ACTION).build();
        new OperationManager().execute(RuntimeEnvironment.getApplication(), empty, r -> result[0] = r);
        // The callback must have run before execute returned. Otherwise result[0] is still null
        // and this line throws a NullPointerException.
        assertEquals(OperationResult.ERROR_ARGUMENT, result[0].resultCode);
    }
}
