/*
 * Holds one process-wide device rank. getNewRank prefers a rank from WhiteList and otherwise asks
 * a classifier, creating a SubmarineClassifier when none was set, then caches the result that
 * getCurrentRank returns.
 */
package com.tencent.submarine.modules.submarinedeviceclassifier;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.submarine.modules.submarinedeviceclassifier.interfaces.ClassifierApi;
import com.tencent.submarine.modules.submarinedeviceclassifier.meta.Rank;

public class ClassifyHelper {

    private Rank rank;
    private ClassifierApi classifier;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ClassifyHelper mClassifyHelper;

    private ClassifyHelper() {
    }

    public static ClassifyHelper getInstance() {
        if (mClassifyHelper == null) {
            synchronized (ClassifyHelper.class) {
                if (mClassifyHelper == null) {
                    mClassifyHelper = new ClassifyHelper();
                }
            }
        }
        return mClassifyHelper;
    }

    public Rank getCurrentRank() {
        // Null until getNewRank or setRank has run.
        return this.rank;
    }

    public Rank getNewRank(@NonNull Context context) {
        Rank rank = WhiteList.getRank();
        // Any whitelist rank other than UNKNOWN wins, and no classifier is created or consulted.
        if (rank != Rank.UNKNOWN) {
            this.rank = rank;
            return this.rank;
        }
        if (this.classifier == null) {
            this.classifier = new SubmarineClassifier();
        }
        this.rank = classifier.defineRank(context);
        return this.rank;
    }

    public boolean hasClassifier() {
        return classifier != null;
    }

    public void setClassifier(ClassifierApi classifier) {
        this.classifier = classifier;
    }
    public void setRank(Rank rank) {
        this.rank = rank;
    }
}
