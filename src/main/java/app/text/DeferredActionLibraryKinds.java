package app.text;

import app.activity.CommonUtils;

import bytes.ByteString;

import http.Connection;
import http.ErrorCode;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.jvm.functions.Function0;

import socket.ReleasableHandle;
import socket.ResourceOwner;

/**
 * DeferredAction's kinds for the bundled HTTP library (an HTTP/2 connection's and a web socket's
 * ping), which nothing in the app creates; kept beside it and left out of the build with the
 * classes they need.
 */
public final class DeferredActionLibraryKinds implements Function0{

    public final int kind;

    public final Object target;
    public final long argument;

    public DeferredActionLibraryKinds(Object target, long argument, int kind){
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(){
        switch(kind){
            case 1:{
                Connection connection = (Connection)target;
                long result = argument;
                boolean missingPong;
                synchronized(connection){
                    // The check and the increment share one lock, so two calls cannot both send a
                    // ping while a pong is still owed.
                    missingPong = connection.pongsReceived<connection.pingsSent;
                    if(!missingPong) ++connection.pingsSent;
                }

                // An unanswered earlier ping closes the connection with PROTOCOL_ERROR and returns
                // -1 instead of sending another ping.
                if(missingPong){
                    ErrorCode code = ErrorCode.PROTOCOL_ERROR;
                    connection.close(code, code, null);
                    return -1L;
                }
                else{
                    try{
                        connection.writer.ping(1, 0, false);
                        return result;
                    }
                    catch(IOException e){
                        // A failed write also closes the connection, but the argument is still
                        // returned.
                        ErrorCode code = ErrorCode.PROTOCOL_ERROR;
                        connection.close(code, code, e);
                        return result;
                    }
                }
            }
            default:{
                ResourceOwner handle = (ResourceOwner)target;
                ReleasableHandle writer;
                int aliveSignal;
                synchronized(handle){
                    // Returns the argument without pinging once the handle has failed or has no
                    // writer.
                    if(handle.failed) return argument;
                    writer = handle.writer;
                    if(writer==null) return argument;

                    // Example: awaiting a pong with sentPings at 3 records 3, and the message then
                    // reports 2 successful ping/pongs.
                    aliveSignal = handle.awaitingPong ? handle.sentPings : -1;
                    ++handle.sentPings;
                    handle.awaitingPong = true;
                }

                // An outstanding pong fails the handle with a timeout instead of sending another
                // ping.
                if(aliveSignal!=-1){
                    ResourceOwner.fail(handle, new SocketTimeoutException(CommonUtils.appendIntAndString(aliveSignal - 1, " successful ping/pongs)", new StringBuilder("sent ping but didn't receive pong within ").append(handle.pingIntervalMillis).append("ms (after "))), null, 2);
                    return argument;
                }
                else{
                    try{
                        ByteString payload = ByteString.DEFAULT;
                        writer.writeFrame(9, payload);
                    }
                    catch(IOException e){
                        // A write error fails the handle, and the argument is still returned.
                        ResourceOwner.fail(handle, e, null, 2);
                    }

                    return argument;
                }
            }
        }
    }
}
