/*
 * Checks a camera's live and recorded video through the station. Each test starts an ImageServer
 * for the first VMS camera's recording server, connects a Station and adds that camera. It then
 * asks the camera to stream to a Player destination and decodes frames with a decoder the camera
 * makes from the stream's playback parameters. The tests cover live JPEG frames, a missing image
 * server, a cut-off XML reply, and recorded frame times for each playback type and speed.
 */
package com.tridium.xprotect;

import static com.tridium.xprotect.messages.XProtectVideoStreamReq.FFWD_RWD_FACTOR_ARRAY;
import static com.tridium.xprotect.messages.XProtectVideoStreamReq.SLOW_FWD_RWD_FACTOR_ARRAY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BAbsTime;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.tridium.videoDriver.enums.BPlaybackSpeedEnum;
import com.tridium.videoDriver.enums.BPlaybackTypeEnum;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoStream;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.messages.XProtectVideoStreamReq;
import com.tridium.xprotect.server.management.BXProtectManagementServer;

import xprotect.standin.ImageServer;
import xprotect.standin.Vms;

/** J17, J18: the station's player streams a camera's live and recorded video and decodes it with the camera's decoder. */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a stream that fails to end blocks in a read
public class VideoTest
{
  /**
   * The camera under test; its recording server id picks the server the ImageServer plays, and its
   * first motion start is the playback start time.
   */
  private static final Vms.Camera LOBBY = Station.VMS.cameras.get(0);
  /**
   * The expected-time loop rounds each requested time down to a multiple of this, where the
   * recorded frames lie.
   */
  private static final long INTERVAL = 40; // of the stand-in ImageServer's recorded frames (ms)

  private final Station station = new Station();
  private final ImageServer images = new ImageServer(Station.VMS, LOBBY.recordingServerId);
  private BXProtectCamera camera;

  @BeforeEach
  public void start()
    throws Exception
  {
    // JUnit makes a new instance per test, so each test gets a fresh image server, station and
    // camera.
    images.start();
    BXProtectManagementServer server = station.startConnected();
    camera = Station.addCamera(server, LOBBY.id);
  }

  @AfterEach
  public void stop()
    throws Exception
  {
    images.close();
    station.stop();
  }

  @Test
  public void j17_liveFramesDecodeWithRisingTimesUntilTheStreamIsClosed()
    throws Exception
  {
    Player player = play(BPlaybackTypeEnum.live, BPlaybackSpeedEnum.speed0, BAbsTime.NULL);
    List<VidFrame> frames = decode(player.stream, 3);
    assertEquals(3, frames.size());
    for (int i = 0; i < frames.size(); i++)
    {
      assertNotNull(ImageIO.read(new ByteArrayInputStream(frames.get(i).jpeg)));
      // Times must rise strictly, so two frames with the same time fail the test.
      if (i > 0) assertTrue(frames.get(i).timeIndex.getMillis() > frames.get(i - 1).timeIndex.getMillis());
    }
    // While the player holds the stream, the image server counts exactly one live stream.
    assertEquals(1, images.liveStreams());
    player.stream.closeVideoStream();
    // The test polls for the count to reach zero instead of checking right after the close.
    Station.await("live sending stopped", () -> images.liveStreams() == 0);
  }

  @Test
  public void j17_withoutAnImageServerTheDestinationHearsATimeout()
  {
    // With no image server, the camera calls videoStreamTimeout instead of receiveVideoStream;
    // these checks run right after play returns.
    images.close();
    Player player = play(BPlaybackTypeEnum.live, BPlaybackSpeedEnum.speed0, BAbsTime.NULL);
    assertTrue(player.timedOut);
    assertNull(player.stream);
  }

  @Test
  public void j17_aReplyCutOffBeforeItsBlankLineEndsTheRead()
    throws Exception
  {
    // The reply has a closing tag and a single CRLF but no blank line after it, so reading must
    // hit the end of the stream.
    ByteArrayInputStream reply = new ByteArrayInputStream("<methodresponse></methodresponse>\r\n".getBytes("ASCII"));
    assertThrows(EOFException.class, () -> new XProtectVideoStreamReq().consumeXmlReply(reply));
  }

  @Test
  public void j18_playbackFrameTimesFollowTheTypeAndSpeed()
    throws Exception
  {
    long t0 = LOBBY.motion.get(0).start;
    // For example, with t0 = 1000 the play row expects 1000, then 1100 rounded down to 1080, then
    // 1160 and 1240. A slow row with a step of 10 keeps adding to the requested time: 1010, 1020
    // and 1030 all round down to 1000, so frames repeat.
    Object[][] cases = {
      // type, speed, the step, whether it adds to the last requested time rather than to the frame's
      { BPlaybackTypeEnum.play, BPlaybackSpeedEnum.speed0, 100L, false }, // the code's minPlaybackTicks, or the next frame if later
      { BPlaybackTypeEnum.fastFwd, BPlaybackSpeedEnum.speed4, (long)FFWD_RWD_FACTOR_ARRAY[4], false },
      { BPlaybackTypeEnum.fastRew, BPlaybackSpeedEnum.speed6, (long)-FFWD_RWD_FACTOR_ARRAY[6], false },
      { BPlaybackTypeEnum.slowFwd, BPlaybackSpeedEnum.speed2, (long)SLOW_FWD_RWD_FACTOR_ARRAY[2], true },
      { BPlaybackTypeEnum.slowRew, BPlaybackSpeedEnum.speed7, (long)-SLOW_FWD_RWD_FACTOR_ARRAY[7], true },
      { BPlaybackTypeEnum.pause, BPlaybackSpeedEnum.speed0, 0L, false },
    };
    for (Object[] c : cases)
    {
      BPlaybackTypeEnum type = (BPlaybackTypeEnum)c[0];
      long step = (Long)c[2];
      List<Long> expected = new ArrayList<>(List.of(t0));
      // Pause adds no step, so only t0 is expected; decode asks for four frames but returns one
      // when the stream ends.
      for (long frame = t0, requested = t0; type != BPlaybackTypeEnum.pause && expected.size() < 4; )
      {
        // Fast and normal rows step from the last frame time; slow rows step from the last
        // requested time, so small steps still add up.
        requested = ((Boolean)c[3] ? requested : frame) + step;
        // floorMod rounds down to the frame grid, including for negative rewind steps.
        frame = requested - Math.floorMod(requested, INTERVAL);
        expected.add(frame);
      }
      Player player = play(type, (BPlaybackSpeedEnum)c[1], BAbsTime.make(t0));
      List<Long> times = new ArrayList<>();
      for (VidFrame f : decode(player.stream, 4)) times.add(f.timeIndex.getMillis());
      // Each case closes its stream before the next one opens.
      player.stream.closeVideoStream();
      // The type tag in the message tells which row failed.
      assertEquals(expected, times, type.getTag());
    }
  }

  private Player play(BPlaybackTypeEnum type, BPlaybackSpeedEnum speed, BAbsTime time)
  {
    BPlaybackParams params = new BPlaybackParams();
    params.setPlaybackType(type);
    params.setPlaybackSpeed(speed);
    params.setTimeIndex(time);
    Player player = new Player();
    camera.streamToDestination(params, player);
    return player;
  }

  /** Up to n frames, fewer where the stream ends. */
  private List<VidFrame> decode(IVideoStream stream, int n)
    throws Exception
  {
    // The decoder must get init before decodeNextFrame is called.
    IVideoDecoder decoder = camera.makeVideoDecoder(stream.getPlaybackParams());
    decoder.init(stream);
    List<VidFrame> frames = new ArrayList<>();
    // Only EOFException ends the loop quietly; any other exception fails the test.
    try { while (frames.size() < n) frames.add(decoder.decodeNextFrame()); }
    catch (EOFException end) { }
    return frames;
  }

  private static final class Player
    implements IVideoDestination
  {
    public void receiveVideoStream(IVideoStream s) { stream = s; }
    public void videoStreamTimeout() { timedOut = true; }

    /**
     * Volatile, so a callback made on another thread is seen by the test thread.
     */
    volatile IVideoStream stream;
    volatile boolean timedOut;
  }
}
