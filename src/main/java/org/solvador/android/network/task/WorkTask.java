package org.solvador.android.network.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A task in three steps: onPrepare on the thread that calls execute, workInBackground on a pool
 * thread (several tasks run at once), then on the main thread onSuccess with its result, onFailure
 * with its TaskException, or onCancelled after cancel; onFinished comes last in every case.
 */
public abstract class WorkTask<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "WorkTask");
            thread.setDaemon(true);
            return thread;
        }
    });

    private volatile boolean cancelled;
    private Thread worker;

    public abstract Result workInBackground(Params... params) throws TaskException;

    public void execute(final Params... params) {
        final Handler handler = new Handler(Looper.getMainLooper());
        onPrepare();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (WorkTask.this) {
                    worker = Thread.currentThread();
                }
                Result result = null;
                TaskException exception = null;
                try {
                    result = workInBackground(params);
                } catch (TaskException e) {
                    exception = e;
                } catch (Throwable e) {
                    Log.w("WorkTask", e);
                    exception = new TaskException(TaskException.TaskError.resultIllegal.toString(), e);
                } finally {
                    synchronized (WorkTask.this) {
                        worker = null;
                        Thread.interrupted();
                    }
                }
                final Result r = result;
                final TaskException e = exception;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            onCancelled();
                        } else if (e != null) {
                            onFailure(e);
                        } else {
                            onSuccess(r);
                        }
                        onFinished();
                    }
                });
            }
        });
    }

    /**
     * The task then ends with onCancelled instead of onSuccess or onFailure. With
     * mayInterruptIfRunning a running workInBackground is interrupted.
     */
    public synchronized void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        if (mayInterruptIfRunning && worker != null) {
            worker.interrupt();
        }
    }

    protected void onPrepare() {
    }

    protected void onSuccess(Result result) {
    }

    protected void onFailure(TaskException exception) {
    }

    protected void onCancelled() {
    }

    protected void onFinished() {
    }
}
