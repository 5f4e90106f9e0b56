/*
 * Holds a list of LoopBoard entries in the JCE tag format. writeTo puts the list at tag 0, and
 * readFrom reads it back from tag 0 as a required value.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONALoopBoardItem extends JceStruct {

    /**
     * The single LoopBoard in this list tells the reader which element type to build for the list
     * at tag 0.
     */
    static ArrayList<LoopBoard> cache_boardList = new ArrayList<>();

    static {
        LoopBoard board = new LoopBoard();
        cache_boardList.add(board);
    }

    public ArrayList<LoopBoard> boardList = null;

    public ONALoopBoardItem() {
    }

    public ONALoopBoardItem(ArrayList<LoopBoard> boardList) {
        this.boardList = boardList;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.boardList, 0);
    }

    public void readFrom(JceInputStream stream) {
        this.boardList = (ArrayList) stream.read(cache_boardList, 0, true);
    }
}
