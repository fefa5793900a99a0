package com.intel.webrtc.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

/**
 * ConnectionStatsReport represents statistics of a connection.
 */
public class ConnectionStatsReport implements Parcelable {
    /**
     * Get bits per second of the video sent.
     */
    public double videoSentBitsRate;

    /**
     * Get packet loss ratio of the video sent.
     */
    public double videoSentPacketLostRate;

    /**
     * Get bits per second of the video received.
     */
    public double videoReceivedBitsRate;

    /**
     * Get packet loss ratio of the video received.
     */
    public double videoReceivedPacketLostRate;

    /**
     * Get bits per second of the audio sent.
     */
    public double audioSentBitsRate;

    /**
     * Get packet loss ratio of the audio sent.
     */
    public double audioSentPacketLostRate;

    /**
     * Get bits per second of the audio received.
     */
    public double audioReceivedBitsRate;

    /**
     * Get packet loss ratio of the audio received.
     */
    public double audioReceivedPacketLostRate;

    /**
     * Get bandwidth estimation delay.
     */
    public long currentDelayMs;

    /**
     * Get total Picture Loss Indication messages sent.
     */
    public long plisSent;

    /**
     * Get total Full Intra Request messages sent.
     */
    public long firsSent;

    /**
     * Get total Negative-ACKnowledgement packets messages sent.
     */
    public long naksSent;

    /**
     * Get total Picture Loss Indication messages received.
     */
    public long plisReceived;

    /**
     * Get total Full Intra Request messages received.
     */
    public long firsReceived;

    /**
     * Get total Negative-ACKnowledgement packets messages received.
     */
    public long naksReceived;

    public ConnectionStatsReport() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: eight doubles, then seven
     * longs. Adding, removing or reordering a field in one method without the other shifts every
     * later value.
     */
    private ConnectionStatsReport(Parcel in) {
        videoSentBitsRate = in.readDouble();
        videoSentPacketLostRate = in.readDouble();
        videoReceivedBitsRate = in.readDouble();
        videoReceivedPacketLostRate = in.readDouble();
        audioSentBitsRate = in.readDouble();
        audioSentPacketLostRate = in.readDouble();
        audioReceivedBitsRate = in.readDouble();
        audioReceivedPacketLostRate = in.readDouble();
        currentDelayMs = in.readLong();
        plisSent = in.readLong();
        firsSent = in.readLong();
        naksSent = in.readLong();
        plisReceived = in.readLong();
        firsReceived = in.readLong();
        naksReceived = in.readLong();
    }

    /**
     * Zeroes every field the report carries; a field added to the class must be added here or it
     * keeps its old value across resets.
     */
    public void reset() {
        videoSentBitsRate = 0;
        videoSentPacketLostRate = 0;
        videoReceivedBitsRate = 0;
        videoReceivedPacketLostRate = 0;
        audioSentBitsRate = 0;
        audioSentPacketLostRate = 0;
        audioReceivedBitsRate = 0;
        audioReceivedPacketLostRate = 0;
        currentDelayMs = 0;
        plisSent = 0;
        firsSent = 0;
        naksSent = 0;
        plisReceived = 0;
        firsReceived = 0;
        naksReceived = 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(videoSentBitsRate);
        dest.writeDouble(videoSentPacketLostRate);
        dest.writeDouble(videoReceivedBitsRate);
        dest.writeDouble(videoReceivedPacketLostRate);
        dest.writeDouble(audioSentBitsRate);
        dest.writeDouble(audioSentPacketLostRate);
        dest.writeDouble(audioReceivedBitsRate);
        dest.writeDouble(audioReceivedPacketLostRate);
        dest.writeLong(currentDelayMs);
        dest.writeLong(plisSent);
        dest.writeLong(firsSent);
        dest.writeLong(naksSent);
        dest.writeLong(plisReceived);
        dest.writeLong(firsReceived);
        dest.writeLong(naksReceived);
    }

    /**
     * Required by Parcelable so the report can be rebuilt on the receiving side through the
     * private constructor.
     */
    public static final Creator<ConnectionStatsReport> CREATOR = new Creator<ConnectionStatsReport>() {
        @Override
        public ConnectionStatsReport createFromParcel(Parcel source) {
            return new ConnectionStatsReport(source);
        }

        @Override
        public ConnectionStatsReport[] newArray(int size) {
            return new ConnectionStatsReport[size];
        }
    };

    @Override
    public String toString() {
        // Two decimal places always, so 1234.5 prints as "1234.50" and 0 as "0.00".
        DecimalFormat df = new DecimalFormat("######0.00");
        StringBuilder builder = new StringBuilder();
        // Line one is received video rate/loss and audio rate/loss, line two the same for sent,
        // line three the delay followed by the six feedback counters, sent before received.
        builder.append(df.format(videoReceivedBitsRate)).append("/")
                .append(df.format(videoReceivedPacketLostRate)).append("/")
                .append(df.format(audioReceivedBitsRate)).append("/")
                .append(df.format(audioReceivedPacketLostRate)).append("\n")
                .append(df.format(videoSentBitsRate)).append("/")
                .append(df.format(videoSentPacketLostRate)).append("/")
                .append(df.format(audioSentBitsRate)).append("/")
                .append(df.format(audioSentPacketLostRate)).append("\n")
                .append(currentDelayMs).append("/")
                .append(plisSent).append("/")
                .append(firsSent).append("/")
                .append(naksSent).append("/")
                .append(plisReceived).append("/")
                .append(firsReceived).append("/")
                .append(naksReceived);
        return builder.toString();
    }
}
