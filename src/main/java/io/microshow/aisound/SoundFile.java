/*
 * Turns a WAV or MP3 file into mono float samples with their rate, and writes such samples back
 * out as 16-bit PCM WAV. read checks the first 12 bytes for a RIFF/WAVE header and sends the file
 * to readWav or, failing that, to readMp3, which decodes with JLayer. Both readers average all
 * channels into one and divide by 32768. toPcm16 reverses that scaling with clipping, and writeWav
 * puts a 44-byte header in front of its bytes.
 */
package io.microshow.aisound;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

/**
 * A sound as mono samples in [-1, 1], read from an MP3 or a 16-bit PCM WAV file and written as
 * the latter.
 */
final class SoundFile {
    /**
     * A 16-bit value v is stored as v / 32768, so samples lie in [-1, 1).
     */
    final float[] samples;
    final int sampleRate;

    /**
     * The array is kept as given, not copied, so the default effect returns the very input array.
     */
    SoundFile(float[] samples, int sampleRate) {
        this.samples = samples;
        this.sampleRate = sampleRate;
    }

    /**
     * Reads a WAV file (told by its RIFF header) or else an MP3 file. A file that holds no sound
     * in either form is an IOException.
     */
    static SoundFile read(String path) throws IOException {
        File file = new File(path);
        // Also rejects a directory.
        if (!file.isFile()) {
            throw new FileNotFoundException("no such file: " + path);
        }
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(file)) {
            // A file shorter than 12 bytes fails this check and goes to readMp3, which finds no
            // frames and throws an IOException.
            int read = in.read(head);
            if (read == 12 && new String(head, 0, 4, "US-ASCII").equals("RIFF")
                    && new String(head, 8, 4, "US-ASCII").equals("WAVE")) {
                return readWav(file);
            }
        }
        // The header stream is already closed by the try block before readMp3 opens the file
        // again.
        return readMp3(file);
    }

    private static SoundFile readMp3(File file) throws IOException {
        // Starts at 65536 samples and grows by doubling, or to exactly the need if that is larger.
        // With 65000 filled and 1152 more, it becomes 131072.
        float[] samples = new float[1 << 16];
        int size = 0;
        int sampleRate = 0;
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                // The rate of the last decoded frame is the one kept.
                sampleRate = output.getSampleFrequency();
                int channels = output.getChannelCount();
                short[] buffer = output.getBuffer();
                // The buffer interleaves channels and its length counts every short: 2304 stereo
                // shorts make 1152 frames.
                int frames = output.getBufferLength() / channels;
                if (size + frames > samples.length) {
                    samples = Arrays.copyOf(samples, Math.max(samples.length * 2, size + frames));
                }
                for (int i = 0; i < frames; i++) {
                    float sum = 0;
                    for (int c = 0; c < channels; c++) {
                        sum += buffer[i * channels + c];
                    }
                    // Stereo values 16384 and -16384 average to 0.
                    samples[size++] = sum / channels / 32768f;
                }
                // Each frame must be closed before readFrame can give the next one.
                bitstream.closeFrame();
            }
        } catch (JavaLayerException e) {
            // Decoder errors are wrapped so callers only handle IOException.
            throw new IOException("cannot decode " + file + ": " + e.getMessage(), e);
        }
        // Bytes that hold no MP3 frame leave size at 0 and end up here.
        if (size == 0) {
            throw new IOException("not an MP3 or WAV sound: " + file);
        }
        // Trimmed to the filled length.
        return new SoundFile(Arrays.copyOf(samples, size), sampleRate);
    }

    private static SoundFile readWav(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            // Skips the RIFF header that read already checked.
            in.skipBytes(12);
            int channels = 0;
            int sampleRate = 0;
            int bits = 0;
            byte[] chunk = new byte[8];
            while (true) {
                // Each chunk starts with a 4-byte id and a little-endian 32-bit length. At end of
                // file readFully throws EOFException, which becomes the "no sound data"
                // IOException below.
                in.readFully(chunk);
                ByteBuffer chunkHeader = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
                String id = new String(chunk, 0, 4, "US-ASCII");
                int length = chunkHeader.getInt(4);
                // Chunks are padded to an even length: a length of 5 reads 6 bytes, but data views
                // only 5.
                byte[] body = new byte[length + (length & 1)];
                in.readFully(body);
                ByteBuffer data = ByteBuffer.wrap(body, 0, length).order(ByteOrder.LITTLE_ENDIAN);
                if (id.equals("fmt ")) {
                    // In the fmt body, offset 2 holds channels, 4 the sample rate and 14 the bits
                    // per sample. A data chunk that comes before fmt still sees bits 0 and is
                    // rejected.
                    channels = data.getShort(2);
                    sampleRate = data.getInt(4);
                    bits = data.getShort(14);
                } else if (id.equals("data")) {
                    if (bits != 16 || channels < 1) {
                        throw new IOException("only 16-bit PCM WAV is read: " + file);
                    }
                    // 8000 bytes of stereo give 8000 / 2 / 2 = 2000 samples.
                    float[] samples = new float[length / 2 / channels];
                    for (int i = 0; i < samples.length; i++) {
                        float sum = 0;
                        for (int c = 0; c < channels; c++) {
                            sum += data.getShort((i * channels + c) * 2);
                        }
                        samples[i] = sum / channels / 32768f;
                    }
                    return new SoundFile(samples, sampleRate);
                }
            }
        } catch (java.io.EOFException e) {
            throw new IOException("no sound data in " + file, e);
        }
    }

    /**
     * The samples as 16-bit little-endian PCM, clipped to the 16-bit range.
     */
    byte[] toPcm16() {
        ByteBuffer pcm = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (float sample : samples) {
            // Rounding then clamping maps 1.0 to 32767 and -1.0 to -32768.
            pcm.putShort((short) Math.max(-32768, Math.min(32767, Math.round(sample * 32768f))));
        }
        return pcm.array();
    }

    void writeWav(String path) throws IOException {
        byte[] pcm = toPcm16();
        // Header layout: RIFF size, a 16-byte fmt chunk of format 1 (PCM), one channel, the rate,
        // a byte rate of rate * 2, a block align of 2 and 16 bits, then the data length.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size, 36 + data, is the file length minus its first 8 bytes.
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + pcm.length).put("WAVE".getBytes("US-ASCII"));
        header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes("US-ASCII")).putInt(pcm.length);
        // Creates or overwrites path, and throws FileNotFoundException when its directory does not
        // exist.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(header.array());
            out.write(pcm);
        }
    }
}
