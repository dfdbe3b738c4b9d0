/*
 * Plays a sound file with a voice effect on a background thread, or writes the effected sound to a
 * WAV file on another thread. The static player field holds the one playback in progress.
 * playSoundAsync closes it before starting a new Player, and pause, resume and close forward to it
 * under the class lock. Each Player decodes, applies the effect, converts to 16-bit PCM and
 * streams it to an AudioTrack in chunks, waiting while paused. Saving never touches player, so a
 * save can run while a sound plays.
 */
package io.microshow.aisound;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.IOException;

/**
 * The app's sound engine: plays a sound file with one of eight voice effects (see SoundEffects),
 * or saves the result as a WAV file. Both work on their own threads; one sound plays at a time.
 */
public class AiSound {
    private static final String TAG = "AiSound";
    /**
     * The current playback, or null; it is read and replaced only inside the synchronized static
     * methods.
     */
    private static Player player;

    public interface IAiSoundListener {
        void onFinish(String tag, String destPath, int status);

        void onError(String msg);
    }

    /**
     * Nothing to load: the effects are computed in Java.
     */
    public static void init(Context context) {
    }

    /**
     * Stops whatever plays and plays path with effect type.
     */
    public static synchronized void playSoundAsync(String path, int type) {
        // The old Player must be finished first so its thread stops writing and its AudioTrack is
        // released before a second track starts.
        close();
        player = new Player(path, type);
        player.start();
    }

    /**
     * With no player this does nothing. The paused flag lives in the Player, so a pause made after
     * close does not carry over to the next playSoundAsync.
     */
    public static synchronized void pauseSound() {
        if (player != null) {
            player.setPaused(true);
        }
    }

    public static synchronized void resumeSound() {
        if (player != null) {
            player.setPaused(false);
        }
    }

    /**
     * Stops the playing sound and frees its AudioTrack.
     */
    public static synchronized void close() {
        if (player != null) {
            player.finish();
            player = null;
        }
    }

    /**
     * Writes src with effect type to dst as a 16-bit PCM WAV file, then calls onFinish with dst, or
     * onError with the reason.
     */
    public static void saveSoundAsync(final String src, final String dst, final int type, final IAiSoundListener listener) {
        // Runs off the caller's thread, so the listener is called on the "AiSound-save" thread,
        // not the caller's.
        new Thread(() -> {
            try {
                SoundEffects.apply(SoundFile.read(src), type).writeWav(dst);
            } catch (IOException | RuntimeException e) {
                // Any IOException or RuntimeException from reading, the effect or writing becomes
                // onError with the exception's text. The return keeps onFinish from following, so
                // each call gets exactly one callback.
                listener.onError(e.toString());
                return;
            }
            // The tag argument receives src and status receives the effect type.
            listener.onFinish(src, dst, type);
        }, "AiSound-save").start();
    }

    /**
     * paused, finished, drained and track are guarded by this thread object's monitor, shared
     * between run() and the setPaused and finish callers.
     */
    private static final class Player extends Thread {
        /**
         * 4096 bytes is 2048 mono 16-bit samples per write, and also the least buffer size, so
         * pause and finish are seen between writes.
         */
        private static final int CHUNK = 4096;
        private final String path;
        private final int type;
        private AudioTrack track;
        private boolean paused;
        private boolean finished;
        /**
         * Set once all PCM was written and stop() called; after that setPaused no longer touches
         * the track.
         */
        private boolean drained;

        Player(String path, int type) {
            super("AiSound-play");
            this.path = path;
            this.type = type;
        }

        @Override
        public void run() {
            SoundFile sound;
            try {
                // Decoding happens outside the lock so close() does not wait for it; a failure is
                // only logged, since playback has no listener.
                sound = SoundEffects.apply(SoundFile.read(path), type);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "cannot play " + path, e);
                return;
            }
            byte[] pcm = sound.toPcm16();
            synchronized (this) {
                // If finish() ran during decoding, no track is created, so there is nothing left
                // to release.
                if (finished) {
                    return;
                }
                int bufferSize = Math.max(CHUNK, AudioTrack.getMinBufferSize(sound.sampleRate,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT));
                track = new AudioTrack(AudioManager.STREAM_MUSIC, sound.sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
                // A pause that came before the track existed is honoured here; the later resume
                // calls play().
                if (!paused) {
                    track.play();
                }
            }
            for (int offset = 0; offset < pcm.length; ) {
                AudioTrack current;
                synchronized (this) {
                    while (paused && !finished) {
                        try {
                            // wait() releases the monitor so setPaused or finish can run, and
                            // their notifyAll wakes this loop.
                            wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    if (finished) {
                        return;
                    }
                    // The track is copied so the blocking write runs outside the lock; holding it
                    // would stall pause and finish until the buffer drained.
                    current = track;
                }
                // write may take fewer bytes than asked, so offset moves by what was written. A
                // 9000-byte sound goes out as 4096, 4096 and 808.
                int written = current.write(pcm, offset, Math.min(CHUNK, pcm.length - offset));
                if (written < 0) {
                    Log.e(TAG, "AudioTrack write failed: " + written);
                    break;
                }
                offset += written;
            }
            synchronized (this) {
                // Skipped when finish() already stopped and released the track.
                if (!finished) {
                    // In stream mode stop() lets what was written play out.
                    track.stop();
                    drained = true;
                }
            }
        }

        synchronized void setPaused(boolean pause) {
            // A repeated pause or resume, or one after finish, changes nothing.
            if (finished || pause == paused) {
                return;
            }
            paused = pause;
            // With no track yet, run() reads paused when it creates one.
            if (track != null && !drained) {
                if (pause) {
                    track.pause();
                } else {
                    track.play();
                }
            }
            notifyAll();
        }

        synchronized void finish() {
            // finished is set first, so run() returns at its next check and its last block leaves
            // the track alone; notifyAll wakes a paused loop so it can see this.
            finished = true;
            if (track != null) {
                track.stop();
                track.release();
            }
            notifyAll();
        }
    }
}
