/*
 * Saves a three-byte stream through MediaFileStore for the "chat" channel, then reads the file at
 * the path of the returned URI string back and checks that its bytes equal the input.
 */
package app.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The plain Application: the store needs only the app's files folder.
@Config(application = android.app.Application.class)
public class MediaFileStoreTest {

  @Test
  public void theFirstSaveOfAChannelWritesTheFile() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    byte[] photo = {1, 2, 3};
    // saveStream returns a URI string, whose path is where the bytes were written.
    String saved = new MediaFileStore("chat", context).saveStream(context, new ByteArrayInputStream(photo), "photo.jpg", "image/jpeg");
    assertNotNull(saved);
    assertArrayEquals(photo, Files.readAllBytes(new File(Uri.parse(saved).getPath()).toPath()));
  }
}
