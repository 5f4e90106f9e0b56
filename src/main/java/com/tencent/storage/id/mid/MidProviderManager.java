/*
 * Keeps one shared manager holding three mid sources and returns the first valid mid among them.
 * getCachedMid reuses the last result while it stays valid; otherwise it queries the preference,
 * external storage and Android ID providers in that order.
 */
package com.tencent.storage.id.mid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MidProviderManager
{
    /**
     * Created once from the first Context passed to getInstance; later contexts are ignored.
     */
    static private MidProviderManager instance;

    private Map providers = null;
    private MidResult cachedResult = null;

    private MidProviderManager(Context context)
    {
        // keys: 1 = preference, 2 = external storage, 4 = android id
        providers = new HashMap(3);
        providers.put(1, new PreferenceMidProvider(context));
        providers.put(2, new ExternalStorageMidProvider(context));
        providers.put(4, new AndroidIdMidProvider(context));
    }

    static public synchronized MidProviderManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new MidProviderManager(context);
        }
        return instance;
    }


    MidResult getCachedMid()
    {
        if (cachedResult != null && cachedResult.isValid())
        {
            return cachedResult;
        } else
        {
            List<Integer> types = new ArrayList<>(Arrays.asList(1, 2, 4));
            // An invalid result is cached too, so the next call sees it fail isValid and probes
            // the providers again.
            cachedResult = findAvailableMid(types);
        }
        return cachedResult;
    }

    MidResult findAvailableMid(List l)
    {
        if (l != null && l.size() > 0)
        {
            Iterator ite = l.iterator();

            while (ite.hasNext())
            {
                Integer type = (Integer) ite.next();
                MidProvider provider = (MidProvider) providers.get(type);
                if (provider != null)
                {
                    MidResult result = provider.loadResult();
                    if (result != null && result.isValid())
                    {
                        return result;
                    }
                }
            }
        }
        // When no provider yields a valid result, or the list is null or empty, a fresh default
        // MidResult is returned instead of null.
        return new MidResult();
    }
}
