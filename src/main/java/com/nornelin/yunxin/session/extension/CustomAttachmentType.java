/*
 * Integer codes for the envelope's "type" field; only MedicalRecord and Falg get dedicated classes
 * in the parser.
 */
package com.nornelin.yunxin.session.extension;

public interface CustomAttachmentType {

    int Guess = 1;

    int SnapChat = 2;

    int Sticker = 3;

    int RTS = 4;

    // 红包
    int RedPacket = 5;

    int OpenedRedPacket = 6;

    int MedicalRecord = 7;
    // 旗帜
    int Falg = 8;
}
