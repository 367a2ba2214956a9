/*
 * Represents a game error in one of two forms: a server error code with a type and an ErrorDetail,
 * or a plain text message tagged with the code -100. getMessage and getDescription return that
 * text for -100 and otherwise look the code up in GameConfig.errCodeCache, which must already be
 * loaded.
 */
package com.branelia.kingdoms.exception;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.protocol.ErrorDetail;

public final class GameException extends Exception {

    private int type;
    private String text;

    /**
     * Passes no message to the superclass; getMessage supplies it from the code.
     */
    public GameException(int type, short code, ErrorDetail detail) {
        this.type = type;
        this.code = code;
        this.detail = detail;
    }
    
    public GameException(String text) {
        super(text);
        this.text = text;
        this.code = -100;
    }

    public GameException(String text, Exception e) {
        super(text, e);
        this.text = text;
        this.code = -100;
    }


    private short code;
    private ErrorDetail detail;

    public final short getCode() {
        return code;
    }

    public final String getDescription() {
        if(code == -100)
            return text;
        return GameConfig.errCodeCache.getErrorText(code);
    }

    @Override
    public final String getMessage() {
        if(code == -100)
            return text;
        return GameConfig.errCodeCache.getErrorText(code);
    }

}
