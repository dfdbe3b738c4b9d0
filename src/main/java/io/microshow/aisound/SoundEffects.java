package io.microshow.aisound;

/**
 * The eight voice effects, by AiSound's type number, on mono samples.
 */
final class SoundEffects {
    private SoundEffects() {
    }

    static SoundFile apply(SoundFile sound, int type) {
        float[] x = sound.samples;
        int rate = sound.sampleRate;
        float[] y;
        switch (type) {
            case 1: // 萝莉: higher voice, same length
                y = pitchShift(x, rate, 1.5f);
                break;
            case 2: // 大叔: lower voice, same length
                y = pitchShift(x, rate, 0.7f);
                break;
            case 3: // 惊悚: a lower voice that trembles
                y = tremolo(pitchShift(x, rate, 0.8f), rate, 6f, 0.8f);
                break;
            case 4: // 搞怪: played faster, so shorter and higher
                y = speedUp(x, 1.6f);
                break;
            case 5: // 空灵: echo, with room for it to ring out
                y = echo(x, rate, 0.25f, 0.5f);
                break;
            case 6: // 合唱团: the voice with two slightly delayed, drifting copies
                y = chorus(x, rate);
                break;
            case 7: // 颤音: vibrato, the pitch wavering a few times a second
                y = vibrato(x, rate, 6f, 0.003f);
                break;
            default: // 普通
                y = x;
        }
        return new SoundFile(y, rate);
    }

    /**
     * Two read heads move through a delay line at the new speed and are crossfaded, each faded
     * out where it jumps back, so the pitch moves by factor and the length stays.
     */
    static float[] pitchShift(float[] x, int rate, float factor) {
        int window = rate / 20;
        float step = (1 - factor) / window;
        float[] y = new float[x.length];
        float phase = 0;
        for (int n = 0; n < x.length; n++) {
            for (int head = 0; head < 2; head++) {
                float p = (phase + head * 0.5f) % 1f;
                float gain = (float) Math.sin(Math.PI * p);
                y[n] += gain * gain * at(x, n - p * window);
            }
            phase = ((phase + step) % 1f + 1f) % 1f;
        }
        return y;
    }

    static float[] tremolo(float[] x, int rate, float hz, float depth) {
        float[] y = new float[x.length];
        for (int n = 0; n < x.length; n++) {
            y[n] = x[n] * (1 - depth * (0.5f + 0.5f * (float) Math.sin(2 * Math.PI * hz * n / rate)));
        }
        return y;
    }

    static float[] speedUp(float[] x, float speed) {
        float[] y = new float[(int) (x.length / speed)];
        for (int n = 0; n < y.length; n++) {
            y[n] = at(x, n * speed);
        }
        return y;
    }

    static float[] echo(float[] x, int rate, float seconds, float decay) {
        int delay = (int) (rate * seconds);
        float[] y = new float[x.length + 3 * delay];
        for (int n = 0; n < y.length; n++) {
            y[n] = (n < x.length ? x[n] : 0) + (n >= delay ? decay * y[n - delay] : 0);
        }
        return y;
    }

    static float[] chorus(float[] x, int rate) {
        float[] y = new float[x.length];
        for (int n = 0; n < x.length; n++) {
            double t = (double) n / rate;
            float first = at(x, n - rate * (0.025f + 0.003f * (float) Math.sin(2 * Math.PI * 0.8 * t)));
            float second = at(x, n - rate * (0.035f + 0.004f * (float) Math.sin(2 * Math.PI * 1.1 * t + 1)));
            y[n] = (x[n] + first + second) / 3;
        }
        return y;
    }

    static float[] vibrato(float[] x, int rate, float hz, float depthSeconds) {
        float[] y = new float[x.length];
        for (int n = 0; n < x.length; n++) {
            float delay = rate * depthSeconds * (1 + (float) Math.sin(2 * Math.PI * hz * n / rate));
            y[n] = at(x, n - delay);
        }
        return y;
    }

    /**
     * The sound at a fractional position, linearly interpolated; silence outside it.
     */
    private static float at(float[] x, float position) {
        int i = (int) Math.floor(position);
        float fraction = position - i;
        return sample(x, i) * (1 - fraction) + sample(x, i + 1) * fraction;
    }

    private static float sample(float[] x, int i) {
        return i >= 0 && i < x.length ? x[i] : 0;
    }
}
