/*
 * Splits a module holding s0 [a, b] and s1 [c] with both indices 0. The front half must keep only
 * block a of s0. The back half must start with the rest of s0 (block b), followed by s1, so the
 * split does not reorder the sections.
 */
package com.tencent.qqlive.universal.process;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.protocol.pb.Section;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class PageDataProcessUtilsTest {

    /**
     * Builds a section with the given id whose block list holds one block per id, in argument
     * order.
     */
    private static Section section(String id, String... blockIds) {
        Block[] blocks = new Block[blockIds.length];
        for (int i = 0; i < blockIds.length; i++) {
            blocks[i] = new Block.Builder().block_id(blockIds[i]).build();
        }
        return new Section.Builder().section_id(id)
                .block_list(new BlockList.Builder().blocks(Arrays.asList(blocks)).build()).build();
    }

    /** The back half of a split section stays ahead of the sections that followed it. */
    @Test
    public void splitModuleKeepsTheSectionOrder() {
        Module module = new Module.Builder().id("m")
                .sections(Arrays.asList(section("s0", "a", "b"), section("s1", "c"))).build();

        // With indices 0 and 0, the split falls after block a of section s0.
        List<Module> halves = PageDataProcessUtils.splitModule(module, 0, 0);

        assertEquals(2, halves.size());
        assertEquals("a", halves.get(0).sections.get(0).block_list.blocks.get(0).block_id);
        List<Section> back = halves.get(1).sections;
        assertEquals("b", back.get(0).block_list.blocks.get(0).block_id);
        // s1 comes second in the back half, behind the remainder of s0.
        assertEquals("s1", back.get(1).section_id);
    }
}
