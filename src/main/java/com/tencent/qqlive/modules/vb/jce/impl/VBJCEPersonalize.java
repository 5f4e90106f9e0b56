/*
 * Static holder for an optional IVBJCEPersonalize; getBucketInfo delegates to it, or returns a new
 * default VBBucketInfo while none is set. The last setPersonalizeImpl call wins.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;

class VBJCEPersonalize {
    private static IVBJCEPersonalize sPersonalize;

    public VBJCEPersonalize() {
    }

    public static VBBucketInfo getBucketInfo() {
        IVBJCEPersonalize personalize = sPersonalize;
        if (personalize == null) {
            return new VBBucketInfo();
        }
        return personalize.getBucketInfo();
    }

    public static void setPersonalizeImpl(IVBJCEPersonalize personalize) {
        sPersonalize = personalize;
    }
}
