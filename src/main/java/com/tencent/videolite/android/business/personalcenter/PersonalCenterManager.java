/*
 * Gives the rest of the app one shared holder of a StateController, bound to the application
 * context. The constructor is private, so getInstance is the only way in, and the lazy factory
 * attaches the application context to the manager before handing it out.
 */
package com.tencent.videolite.android.business.personalcenter;

import android.content.Context;

import com.tencent.videolite.android.application.AbsApplication;
import com.tencent.videolite.android.business.service.ContextHolder;
import com.tencent.videolite.android.business.service.StateController;
import com.tencent.videolite.android.util.common.LazyValue;

public class PersonalCenterManager extends ContextHolder<StateController> {
  private static LazyValue<PersonalCenterManager> instanceFactory =
      new LazyValue<PersonalCenterManager>() {
        @Override
        protected PersonalCenterManager create(Object... args) {
          PersonalCenterManager manager = new PersonalCenterManager();
          // The older start's attach never ran: the program's application.
          manager.attach(AbsApplication.getAppContext());
          return manager;
        }
      };

  private PersonalCenterManager() {}

  public static PersonalCenterManager getInstance() {
    return instanceFactory.get();
  }

  @Override
  public void attach(Context context) {
    super.attach(context);
  }
}
