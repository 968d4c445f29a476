/*
 * Encodes camera frames into numbered H.264 MP4 segment files. startEncoding builds the encoder
 * and muxer for the current frame size, so setFrameSize must be called before it. Each encodeFrame
 * converts one NV21 frame, queues it, and polls finished output into the muxer. stop sends end of
 * stream, drains, releases everything, and reports the file through the callback only when a track
 * was written. The muxer starts lazily in drain, once the codec announces its output format.
 */
package video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.ralnevio.facesdk.FaceSdk;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Records the camera frames of one capture segment into an H.264 MP4 file in the output folder,
 * with MediaCodec and MediaMuxer. Frames count from startEncoding until stop, and the file is
 * then handed to the callback.
 */
public final class VideoEncoder {
    private static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Wait limit in microseconds, 10 ms, for the dequeue calls that block.
     */
    private static final long TIMEOUT_US = 10000;
    /**
     * Counts segments across all instances in the process, so each segment gets the next index and
     * its own file name.
     */
    private static int segments;

    private final File folder;
    private int width, height;
    /**
     * The last reason passed to stop, which stays 0 until then.
     */
    private int stopState;
    private MediaCodec codec;
    private MediaMuxer muxer;
    /**
     * Muxer track index, which stays -1 until the codec reports its output format and the muxer
     * starts; stop uses it to decide whether a file was written.
     */
    private int track = -1;
    /**
     * The base for presentation times, which are microseconds since startEncoding.
     */
    private long startNanos;
    private int index;
    private File file;
    private Callback callback;

    public VideoEncoder(Context context, boolean videoRequired, String outputPath) {
        // The folder is only created when encoding starts.
        this.folder = new File(outputPath);
    }

    /**
     * The size of the frames to come.
     */
    public void setFrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void startEncoding(Callback callback) {
        this.callback = callback;
        // Example: the first segment in the process writes video_0.mp4 and the next writes
        // video_1.mp4.
        index = segments++;
        file = new File(folder, "video_" + index + ".mp4");
        try {
            folder.mkdirs();
            MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
            // Semi-planar 4:2:0 input, a full luma plane followed by interleaved U and V, which is
            // the layout encodeFrame produces.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            // Four bits per pixel per second: 640x480 gives 1,228,800 bps.
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            // One key frame every second.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType(MIME);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            // The muxer is not started here, because it needs a track, and drain adds one when the
            // codec first reports its format.
            muxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            startNanos = System.nanoTime();
        } catch (IOException | RuntimeException e) {
            FaceSdk.getInstance().logger.error(e);
            // After a failure codec is null, so later encodeFrame and stop calls do nothing.
            release();
        }
    }

    /**
     * One NV21 camera frame. It goes to the encoder as NV12 (the chroma pairs swapped). Nothing
     * happens before startEncoding, after stop, or for a frame of another size (another camera).
     */
    public void encodeFrame(byte[] frame) {
        // A 4:2:0 frame is width * height * 3 / 2 bytes: 640x480 gives 307200 luma plus 153600
        // chroma, 460800 in all.
        if (codec == null || frame.length != width * height * 3 / 2) {
            return;
        }
        // When no input buffer frees up within 10 ms, the frame is dropped, but pending output is
        // still drained.
        int input = codec.dequeueInputBuffer(TIMEOUT_US);
        if (input >= 0) {
            ByteBuffer buffer = codec.getInputBuffer(input);
            buffer.clear();
            int luma = width * height;
            buffer.put(frame, 0, luma);
            // NV21 stores V before U in each pair, so writing frame[i + 1] and then frame[i] turns
            // V0 U0 V1 U1 into U0 V0 U1 V1.
            for (int i = luma; i + 1 < frame.length; i += 2) {
                buffer.put(frame[i + 1]).put(frame[i]);
            }
            codec.queueInputBuffer(input, 0, buffer.position(), (System.nanoTime() - startNanos) / 1000, 0);
        }
        // A non-blocking drain moves any ready encoded output into the muxer.
        drain(false);
    }

    /**
     * Ends the segment: the file is closed and handed to the callback. state says why it ended:
     * 0 done, 1 aborted, 2 timeout, 3 inactive.
     */
    public void stop(int state) {
        if (codec == null) {
            return;
        }
        stopState = state;
        // An empty input buffer flagged end of stream makes the encoder flush, and the final drain
        // waits for that flag to come back out.
        int input = codec.dequeueInputBuffer(TIMEOUT_US);
        if (input >= 0) {
            codec.queueInputBuffer(input, 0, 0, (System.nanoTime() - startNanos) / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            drain(true);
        }
        // Read before release, because a track means the muxer was started and the file can be
        // handed over; without one, the callback is never called.
        boolean written = track >= 0;
        release();
        if (written) {
            callback.onEncoded(index, file.getPath());
        }
    }

    public int getStopState() {
        return stopState;
    }

    private void drain(boolean end) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            // The dequeue waits up to 10 ms only while ending; during frames it polls without
            // waiting.
            int output = codec.dequeueOutputBuffer(info, end ? TIMEOUT_US : 0);
            if (output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The format arrives before the first output, and the track must be added and the
                // muxer started before any sample is written.
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (output >= 0) {
                // Codec-config buffers are not written as samples, because the format passed to
                // addTrack carries that data.
                if (track >= 0 && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    muxer.writeSampleData(track, codec.getOutputBuffer(output), info);
                }
                // Every dequeued buffer goes back to the codec, whether it was written or not.
                codec.releaseOutputBuffer(output, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (output == MediaCodec.INFO_TRY_AGAIN_LATER && !end) {
                return;
            }
        }
    }

    private void release() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
        if (muxer != null) {
            // stop is called only when start ran, which happens only once a track was added.
            if (track >= 0) {
                muxer.stop();
            }
            muxer.release();
            muxer = null;
        }
    }

    /**
     * Receives the segment index and the MP4 file's path.
     */
    public interface Callback {
        void onEncoded(int index, String videoPath);
    }
}
