package com.tencent.qqlive.recycler.layout.section;

/**
 * The lookup a section layout asks about its cells; a section layout class takes its
 * sub-interface as the lookup type of its constructor.
 */
public interface ISectionLayoutLookup {
}
