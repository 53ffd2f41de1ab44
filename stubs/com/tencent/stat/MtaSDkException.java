// Stand-in for Tencent MTA's exception type, thrown when the statistics service can't start.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
