/*
 * Request delegate that only holds a coroutine Job and keeps the interface's no-op start, dispose
 * and execute. Two instances are equal when their jobs are equal.
 */
package app.request;

import kotlinx.coroutines.Job;

public final class BaseRequestDelegate implements RequestDelegate {
    public final Job job;

    public BaseRequestDelegate(Job job) {
        this.job = job;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof BaseRequestDelegate) && this.job.equals(((BaseRequestDelegate) obj).job);
    }

    @Override
    public int hashCode() {
        return this.job.hashCode();
    }

    @Override
    public String toString() {
        return "BaseRequestDelegate(job=" + this.job + ")";
    }
}
