/*
 * Checks how the bundle loader reads a FlatBuffers card file through both its callback API and its
 * suspend API. cardBytes builds a minimal card in memory and write stores it in a temporary file.
 * load records what the callback receives, while loadAsync calls the suspend function through
 * reflection inside runBlocking. loadAsync turns whichever shape comes back into either the card
 * or the failure's TDFLoadCardException. The tests pin the error codes: 125 for empty or oversized
 * files, 126 for a card with no dom, and 115 for a missing file.
 */
package com.tencent.tdf.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;
import com.tencent.tdf.common.TDFLoadCardException;
import com.tencent.vectorlayout.protocol.FBNodeParams;
import com.tencent.vectorlayout.protocol.FBTDFCard;
import com.tencent.vectorlayout.protocol.FBTDFNode;
import com.tencent.vectorlayout.protocol.FBWidgetParams;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TDFDefaultBundleLoaderTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * JUnit makes a new instance for each test, so each test gets its own loader and result fields.
   */
  private final TDFDefaultBundleLoader loader = new TDFDefaultBundleLoader();
  private FBTDFCard loadedCard;
  /**
   * -1 means the callback has not run yet.
   */
  private int loadedCode = -1;

  /** A card file as the build tool writes it: a root dom node of the given tag (none when null). */
  private static byte[] cardBytes(String tagName) {
    FlatBufferBuilder b = new FlatBufferBuilder();
    // The dom node and its strings are built before startFBTDFCard, because a FlatBuffers builder
    // cannot create other objects while a table is open.
    int dom = 0;
    if (tagName != null) {
      // Only the tag name is set; every other widget field is given 0 or false.
      int params = FBWidgetParams.createFBWidgetParams(b, 0, b.createString(tagName), 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0);
      dom = FBTDFNode.createFBTDFNode(b, FBNodeParams.FBWidgetParams, params, 0);
    }
    int path = b.createString("main.card");
    FBTDFCard.startFBTDFCard(b);
    FBTDFCard.addFilePath(b, path);
    // With no tag, the dom field is left out entirely, which gives the domless card that must fail
    // with 126.
    if (dom != 0) FBTDFCard.addDom(b, dom);
    FBTDFCard.finishFBTDFCardBuffer(b, FBTDFCard.endFBTDFCard(b));
    // sizedByteArray copies just the filled part of the builder's buffer.
    return b.sizedByteArray();
  }

  private String write(byte[] bytes) throws IOException {
    File f = tmp.newFile();
    try (FileOutputStream out = new FileOutputStream(f)) {
      out.write(bytes);
    }
    return f.getPath();
  }

  private void load(String path) {
    // A Kotlin function type called from Java must return Unit.INSTANCE. The assertions read these
    // fields right after load, so the callback is expected to have run before loadCardTemplate
    // returns.
    loader.loadCardTemplate(path, (card, code) -> {
      loadedCard = card;
      loadedCode = code;
      return Unit.INSTANCE;
    });
  }

  /** Runs the suspending load the way TDFBundle does; gives the card or the failure's exception. */
  private Object loadAsync(String path) throws Exception {
    // Kotlin gives a suspend function returning Result a mangled JVM name.
    Method load = null;
    for (Method m : TDFDefaultBundleLoader.class.getMethods()) {
      // The last method whose name starts with the prefix is kept.
      if (m.getName().startsWith("loadCardTemplateAsync")) load = m;
    }
    // An effectively final copy lets the lambda below capture the method.
    Method async = load;
    Object result;
    try {
      result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
        try {
          // The coroutine's continuation is passed as the last argument, which is how a suspend
          // function is called from Java.
          return async.invoke(loader, path, cont);
        } catch (ReflectiveOperationException e) {
          throw new AssertionError(e);
        }
      });
    } catch (TDFLoadCardException e) {
      // Resumed after a real suspension, a Java caller gets the Result unboxed: a failure is thrown.
      return e;
    }
    // Without a real suspension, the boxed Result comes back; unbox-impl yields either the card or
    // a Result.Failure, whose exception field holds the TDFLoadCardException.
    Object value = result instanceof FBTDFCard ? result
        : result.getClass().getMethod("unbox-impl").invoke(result);
    return value instanceof FBTDFCard ? value : value.getClass().getField("exception").get(value);
  }

  @Test
  public void loadsCardFileWithItsDom() throws Exception {
    FBTDFCard card = (FBTDFCard) loadAsync(write(cardBytes("view")));
    assertEquals("main.card", card.filePath());
    FBWidgetParams params = new FBWidgetParams();
    card.dom().params(params);
    assertEquals("view", params.tagName());

    // A card without a dom fails with 126, and a path with no file fails with 115.
    assertEquals(126, ((TDFLoadCardException) loadAsync(write(cardBytes(null)))).getErrorCode());
    assertEquals(115, ((TDFLoadCardException) loadAsync(tmp.getRoot() + "/missing.card")).getErrorCode());
  }

  @Test
  public void rejectsEmptyOversizedAndDomlessFiles() throws IOException {
    // An empty file fails with 125, and the callback gets a null card.
    load(write(new byte[0]));
    assertEquals(125, loadedCode);
    assertNull(loadedCard);

    load(write(cardBytes(null)));
    assertEquals(126, loadedCode);
    assertNull(loadedCard);

    // Past the 8 MiB cap the read gives up, even though the card at its head is valid.
    byte[] card = cardBytes("view");
    // copyOf pads the valid card with zeros up to 8388609 bytes, one past 8 MiB.
    load(write(Arrays.copyOf(card, 8 * 1024 * 1024 + 1)));
    assertEquals(125, loadedCode);
    assertNull(loadedCard);
  }
}
