/*
 * Builds the expose, pull and insert strategies for independent feed ads and assembles them into a
 * proxy chosen by the pull type. createPullStrategyProxy creates the expose strategy first. It
 * then passes that same instance to the pull strategy, the insert strategy where one takes it, and
 * the proxy, so all of them see one shared exposure state. The single-purpose factory methods fall
 * back to a default strategy for unlisted types outside debug builds. The proxy factory throws for
 * unlisted types in every build.
 */
package com.tencent.qadsdk.indad.strategy;

import com.tencent.qadsdk.indad.strategy.expose.IQADFeedExposedStrategy;
import com.tencent.qadsdk.indad.strategy.expose.IQADFeedItemExposeStrategy;
import com.tencent.qadsdk.indad.strategy.expose.IQADFeedTwoDirectionItemExposeStrategy;
import com.tencent.qadsdk.indad.strategy.expose.QADFeedExposedStrategy;
import com.tencent.qadsdk.indad.strategy.expose.QADFeedIndItemExposeStrategy;
import com.tencent.qadsdk.indad.strategy.expose.QADFeedTwoDirectionItemExposeStrategy;
import com.tencent.qadsdk.indad.strategy.insert.QADFeedExposedInsertStrategy;
import com.tencent.qadsdk.indad.strategy.insert.QADFeedInsertStrategy;
import com.tencent.qadsdk.indad.strategy.insert.QADFeedTwoDirectionInsertStrategy;
import com.tencent.qadsdk.indad.strategy.proxy.QADFeedIndExposedAdStrategyProxy;
import com.tencent.qadsdk.indad.strategy.proxy.QADFeedIndStrategyProxy;
import com.tencent.qadsdk.indad.strategy.proxy.QADFeedIndTwoDirectionStrategyProxy;
import com.tencent.qadsdk.indad.strategy.pull.IQADFeedPullRequestStrategy;
import com.tencent.qadsdk.indad.strategy.pull.QADFeedBatchPullStrategy;
import com.tencent.qadsdk.indad.strategy.pull.QADFeedDynamicPullStrategy;
import com.tencent.qadsdk.indad.strategy.pull.QADFeedFixRangePullStrategy;
import com.tencent.qadsdk.indad.strategy.pull.QADFeedTwoDirectionPullStrategy;
import com.tencent.qadsdk.indad.strategy.pull.QADFeedWhenNeedRequestStrategy;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;

public class QADIndPullStrategyFactory {


    /**
     * Maps WhenNeed to QADFeedExposedStrategy and TwoDirection to
     * QADFeedTwoDirectionItemExposeStrategy; Dynamic, Batch and FixRange share the index-tracking
     * QADFeedIndItemExposeStrategy. The cast to T is unchecked, so a caller that assigns the
     * result to a type not matching the enum value gets a ClassCastException at the call site, for
     * example assigning a TwoDirection result to QADFeedExposedStrategy.
     */
    public static <T extends IQADFeedItemExposeStrategy> T createExposeStrategy(IQADFeedPullRequestStrategy.Type type) {
        IQADFeedItemExposeStrategy strategy;

        switch (type) {
            case WhenNeed:
                strategy = new QADFeedExposedStrategy();
                break;
            case TwoDirection:
                strategy = new QADFeedTwoDirectionItemExposeStrategy();
                break;
            case Dynamic:
            case Batch:
            case FixRange:
                strategy = new QADFeedIndItemExposeStrategy();
                break;
            default:
                // Reached only by a Type value not listed above: debug builds fail fast, while
                // other builds quietly fall back to the index-tracking strategy.
                if (QADUtilsConfig.isDebug()) {
                    throw new RuntimeException("QAD:Independent Strategy is not Correct: " + type);
                }
                strategy = new QADFeedIndItemExposeStrategy();
                break;
        }

        return (T) strategy;
    }


    public static QADFeedExposedInsertStrategy createExposedInsertStrategy(IQADFeedExposedStrategy strategy) {
        return new QADFeedExposedInsertStrategy(strategy);
    }


    public static QADFeedInsertStrategy createNormalInsertStrategy() {
        return new QADFeedInsertStrategy();
    }

    /**
     * The expose strategy argument is read only by the TwoDirection case; every other case ignores
     * it.
     */
    public static IQADFeedPullRequestStrategy createPullStrategy(IQADFeedPullRequestStrategy.Type type, IQADFeedItemExposeStrategy strategy) {
        IQADFeedPullRequestStrategy requestStrategy;

        switch (type) {
            case Batch:
                requestStrategy = new QADFeedBatchPullStrategy();
                break;
            case Dynamic:
                requestStrategy = new QADFeedDynamicPullStrategy();
                break;
            case FixRange:
                requestStrategy = new QADFeedFixRangePullStrategy();
                break;
            case WhenNeed:
                requestStrategy = new QADFeedWhenNeedRequestStrategy();
                break;
            case TwoDirection:
                requestStrategy = new QADFeedTwoDirectionPullStrategy(strategy);
                break;
            default:
                // As in createExposeStrategy, an unlisted type throws in debug builds and
                // otherwise falls back to batch pulling.
                if (QADUtilsConfig.isDebug()) {
                    throw new RuntimeException("QAD:Independent Strategy is not Correct: " + type);
                }

                requestStrategy = new QADFeedBatchPullStrategy();
                break;
        }

        return requestStrategy;
    }

    /**
     * Each case builds the expose strategy first because the pull and insert strategies take it as
     * input. Every cast below relies on the mapping in createExposeStrategy, so changing that
     * mapping means changing these casts too.
     */
    public static <T extends QADFeedIndStrategyProxy> T createPullStrategyProxy(IQADFeedPullRequestStrategy.Type strategyType) {
        IQADFeedPullRequestStrategy pullStrategy;
        IQADFeedItemExposeStrategy exposeStrategy;
        Object insertStrategy;
        QADFeedIndStrategyProxy proxy;

        switch (strategyType) {
            case WhenNeed:
                exposeStrategy = createExposeStrategy(strategyType);
                pullStrategy = createPullStrategy(strategyType, exposeStrategy);
                // The cast holds because WhenNeed maps to QADFeedExposedStrategy; the insert
                // strategy and the proxy receive this same instance.
                insertStrategy = createExposedInsertStrategy((QADFeedExposedStrategy) exposeStrategy);
                proxy = new QADFeedIndExposedAdStrategyProxy((QADFeedExposedInsertStrategy) insertStrategy, pullStrategy, (QADFeedExposedStrategy) exposeStrategy);
                break;
            case Dynamic:
            case Batch:
            case FixRange:
                exposeStrategy = createExposeStrategy(strategyType);
                pullStrategy = createPullStrategy(strategyType, exposeStrategy);
                // The normal insert strategy receives no expose strategy; only the proxy and,
                // through createPullStrategy, nothing else share it here.
                insertStrategy = createNormalInsertStrategy();
                proxy = new QADFeedIndStrategyProxy<>((QADFeedInsertStrategy) insertStrategy, pullStrategy, (QADFeedIndItemExposeStrategy) exposeStrategy);
                break;
            case TwoDirection:
                exposeStrategy = createExposeStrategy(strategyType);
                pullStrategy = createPullStrategy(strategyType, exposeStrategy);
                // TwoDirection maps to QADFeedTwoDirectionItemExposeStrategy, so the insert
                // strategy reads the scroll direction that this shared instance derives from
                // exposures.
                insertStrategy = createTwoDirectionInsertStrategy((QADFeedTwoDirectionItemExposeStrategy) exposeStrategy);
                proxy = new QADFeedIndTwoDirectionStrategyProxy((QADFeedTwoDirectionInsertStrategy) insertStrategy, pullStrategy, (QADFeedTwoDirectionItemExposeStrategy) exposeStrategy);
                break;
            // Unlike the other factory methods, there is no release fallback here; an unlisted
            // type throws in every build.
            default:
                throw new IllegalArgumentException("strategyType not match");
        }

        return (T) proxy;
    }

    /**
     * Used by the TwoDirection branch above; the insert strategy keeps a reference to the given
     * expose strategy.
     */
    public static QADFeedTwoDirectionInsertStrategy createTwoDirectionInsertStrategy(IQADFeedTwoDirectionItemExposeStrategy exposeStrategy) {
        return new QADFeedTwoDirectionInsertStrategy(exposeStrategy);
    }

}
