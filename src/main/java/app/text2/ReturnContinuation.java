package app.text2;

public final class ReturnContinuation extends ve.for_ {
    public ke.aux file;
    public Object result;
    public int state;

    /**
     * Saves the result and sets state's sign bit before re-entering SqliteUtils.awaitUnlocked.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return SqliteUtils.awaitUnlocked(null, this);
    }

    public ReturnContinuation(app.map.util.Do continuation) {
        super(continuation);
    }
}
