/*
 * Builds a Block whose data is a SubmarineImmersiveVideoBoard holding a VideoBoard with a titled
 * poster and no video item. It turns the block into immersive data with SubmarineImmersiveHelper,
 * constructs the view model from both, and checks the main title and an empty vid.
 */
package com.tencent.submarine.business.mvvm.submarinevm.immersive;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.qqlive.protocol.pb.SubmarineImmersiveVideoBoard;
import com.tencent.qqlive.protocol.pb.VideoBoard;
import com.tencent.submariene.data.PBParseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An immersive item is built as its cell builds it, from the block the feed sends.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmarineImmersiveVideoBoardVMTest {

    @Test
    public void boardWithoutVideoItemStillBuildsItsItem() {
        VideoBoard board = new VideoBoard.Builder().poster(new Poster.Builder().title("Tide").build()).build();
        Block block = new Block.Builder().data(PBParseUtils.makeAny(SubmarineImmersiveVideoBoard.class,
                new SubmarineImmersiveVideoBoard.Builder().video_board(board).build())).build();

        // The helper gets null as its second argument, and the same block goes both to it and to
        // the view model.
        SubmarineImmersiveVideoBoardVM vm = new SubmarineImmersiveVideoBoardVM(new AdapterContext(),
                SubmarineImmersiveHelper.generateSubmarineImmersiveData(block, null), block);

        assertEquals("Tide", vm.mMainTitle.getValue());
        // With no video item on the board, getVid must give an empty string, not null.
        assertEquals("", vm.getVid());
    }
}
