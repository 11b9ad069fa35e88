package tasktracker.dispatch

import font.WeakRefHolder
import typeface.TypefaceCallback
import tags.LogTags
import java.util.function.Consumer
import executor.Logger
import android.app.Application
import android.graphics.Typeface
import android.os.Handler
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.ui.MainMenuSearchWatcher
import app.ui.TaskSwipeCallback
import viewmodel.TaskViewModel
import com.dalvotec.tasktracker.Answers.Task
import com.dalvotec.tasktracker.Api.TaskRepository
import worker.TaskQueue
import database.DatabaseExecutor
import swipe.RecyclerHelper
import swipe.SwipeAnimation
import operations.TaskDeleteCallable
import java.util.Locale
import viewmodel.DetailViewModel
import dao.TaskUpdateCallable
import rx.RxUtils
import result.ResultCallback

/**
 * Runs one of twelve jobs chosen by kind when run() is called, with target and payload carrying
 * that job's inputs; their types depend on kind and are only cast inside run(), so a mismatched
 * pair fails with a ClassCastException. target is a var because kind 5 replaces it with each next
 * task it takes from the queue.
 */
class DispatchRunnable(
    @JvmField var target: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * The int argument is ignored; this always builds kind 6 with the animation as target.
     */
    constructor(helper: RecyclerHelper, animation: SwipeAnimation, i: Int) : this(
        kind = 6,
        target = animation,
        payload = helper,
    )

    /**
     * The swapped flag is ignored and only sets this constructor apart by signature; note that
     * payload comes first here, unlike in the primary constructor.
     */
    constructor(payload: Any?, target: Any?, kind: Int, swapped: Boolean) : this(
        kind = kind,
        target = target,
        payload = payload,
    )

    /**
     * Kinds 0 to 11 each have a branch; every other value takes the else branch at the end.
     */
    override fun run() {
        when (kind) {
            0 -> (target as LifecycleCallbacks).recreatingToken = payload
            1 -> (payload as Application).unregisterActivityLifecycleCallbacks(target as LifecycleCallbacks)
            2 -> {
                try {
                    // The three-argument method is used when its reference is non-null, otherwise
                    // the two-argument one; in both cases payload is the receiver and target the
                    // first argument.
                    val invokeMethod = ActivityRecreator.performStopActivity3Params
                    if (invokeMethod != null) {
                        invokeMethod.invoke(payload, target, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.performStopActivity2Params.invoke(payload, target, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException about a failed stop is passed on.
                    if (e.javaClass == RuntimeException::class.java && e.message != null &&
                        e.message!!.startsWith("Unable to stop")
                    ) {
                        throw e
                    }
                } catch (th: Throwable) {
                    // Any RuntimeException that is not rethrown above is dropped without logging;
                    // only throwables outside RuntimeException reach this log.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th)
                }
            }
            3 -> {
                // If the holder's callback is null, the loaded typeface is not delivered.
                val callback = (target as WeakRefHolder).callback as TypefaceCallback?
                callback?.onTypefaceLoaded(payload as Typeface)
            }
            // The cast is unchecked, so a consumer of another element type fails only inside
            // accept.
            4 -> (target as Consumer<Any?>).accept(payload)
            5 -> {
                val taskQueue = payload as TaskQueue

                // i is never reset, so once 16 tasks have run the scheduler is asked after every
                // further task, not every 16th one.
                var i = 0
                while (true) {
                    try {
                        (target as Runnable).run()
                    } catch (th: Throwable) {
                        // A failing task is logged and the loop goes on to the next one.
                        Logger.e(LogTags.DEFAULT, th)
                    }
                    // The loop ends when the queue yields null.
                    val next = taskQueue.pollTask() ?: return
                    target = next
                    // After 16 tasks, hand the work back when the scheduler asks for it.
                    if (++i >= 16) {
                        val scheduler = taskQueue.scheduler
                        if (scheduler.shouldDispatch()) {
                            // target already holds the next task, so passing this makes that task
                            // run first when the scheduler resumes it.
                            scheduler.dispatch(taskQueue, this)
                            return
                        }
                    }
                }
            }
            6 -> {
                val recyclerHelper = payload as RecyclerHelper
                val recyclerView = recyclerHelper.recyclerView
                // Nothing happens, and nothing is retried, when the view is not in this state, the
                // animation is overridden, or the holder has no adapter position.
                if (recyclerView != null && recyclerView.isAttachedToWindow()) {
                    val animation = target as SwipeAnimation
                    if (!animation.overridden) {
                        val holder = animation.holder
                        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            val itemAnimator = recyclerView.getItemAnimator()
                            // Retry later while an item animation or another pending one is still running.
                            if (itemAnimator == null || !itemAnimator.isRunning()) {
                                // A single unfinished animation breaks out of the scan, which
                                // falls through to the re-post below.
                                val animations = recyclerHelper.animations
                                val size = animations.size
                                var i = 0
                                while (true) {
                                    if (i >= size) {
                                        // Reached only when every animation in the list is finished.
                                        recyclerHelper.callback.onSwiped(holder)
                                        return
                                    }
                                    if (!animations[i].finished) {
                                        break
                                    }
                                    i++
                                }
                            }
                            // Re-posts itself until the animator is idle and no animation is
                            // unfinished.
                            recyclerView.post(this)
                        }
                    }
                }
            }
            7 -> {
                // payload is the kind-8 runnable that posted this one, with matches as target; its
                // own payload gives the watcher.
                val runnable = payload as DispatchRunnable
                val mainMenuSearchWatcher = runnable.payload as MainMenuSearchWatcher

                val taskAdapter = mainMenuSearchWatcher.menu.taskAdapter
                // Only the adapter's list is replaced; mainMenu.tasks keeps the full unfiltered
                // set for later searches.
                taskAdapter.tasks = target as ArrayList<Task>
                taskAdapter.notifyDataSetChanged()
            }
            8 -> {
                // The search text comes in as target and the watcher as payload; the matches are
                // gathered here and applied on the main thread by kind 7.
                val matches = ArrayList<Task>()
                var i = 0

                val mainMenuSearchWatcher = payload as MainMenuSearchWatcher
                val mainMenu = mainMenuSearchWatcher.menu

                // For example "Buy" becomes "buy", so a task named "Buy milk" matches; an empty
                // query matches every task because contains("") is true.
                val query = (target as CharSequence).toString().lowercase(Locale.getDefault())
                while (i < mainMenu.tasks.size) {
                    // Task fields and query are both lowercased. A task matches on either its
                    // name or its description.
                    if (mainMenu.tasks[i].taskName.lowercase(Locale.getDefault())
                            .contains(query) ||
                        mainMenu.tasks[i].taskDescription.lowercase(Locale.getDefault()).contains(query)
                    ) {
                        matches.add(mainMenu.tasks[i])
                    }
                    i++
                }
                // The list is handed over through the main looper, so this branch can run off the
                // UI thread.
                Handler(mainMenu.getMainLooper())
                    .post(DispatchRunnable(this, matches, 7, false))
            }
            9 -> {
                val taskSwipeCallback = payload as TaskSwipeCallback
                val mainMenu = taskSwipeCallback.menu
                val repository = TaskRepository.getInstance(mainMenu.getApplication())
                val dao = repository.taskDao()

                val task = target as Task
                // The delete is only queued; the removal below runs at once without waiting for
                // it.
                DatabaseExecutor.execute(dao.database, TaskDeleteCallable(dao, task))
                // The loop below finds the first task with the same id; for example, with ids [3,
                // 5, 8] and id 5, i stops at 1 and that entry is removed. With id 9, i reaches 2,
                // i + 1 is not below 3, and the method returns without removing anything.
                if (0 < mainMenu.tasks.size) {
                    var i = 0
                    while (mainMenu.tasks[i].id != task.id) {
                        let {
                            if ((i + 1) < mainMenu.tasks.size) {
                                i++; return@let
                            }
                            return
                        }
                    }
                    // Only the first entry with a matching id is removed; an empty list skips the
                    // search.
                    mainMenu.tasks.removeAt(i)
                }
            }
            10 -> {
                val taskViewModel = payload as TaskViewModel
                val dao = TaskRepository.getInstance(taskViewModel.getApplication<Application>()).taskDao()
                DatabaseExecutor.execute(dao.database, TaskUpdateCallable(dao, arrayOf(target as Task)))
                // taskSaved is set as soon as the update is queued, not when it completes;
                // postValue allows the call from any thread.
                taskViewModel.taskSaved.postValue(true)
            }
            11 -> {
                val detailViewModel = payload as DetailViewModel
                val dao = TaskRepository.getInstance(detailViewModel.getApplication<Application>()).taskDao()
                DatabaseExecutor.execute(dao.database, TaskUpdateCallable(dao, arrayOf(target as Task)))
                // As in kind 10, the saved flag is posted without waiting for the queued update.
                detailViewModel.taskSaved.postValue(true)
            }
            else -> {
                // In this case target is the callback and payload the error, which is delivered to
                // the wrapped callback as a failure result.
                val resultCallback = target as ResultCallback
                val outcome = payload as Throwable
                RxUtils.wrap(resultCallback).deliver(RxUtils.failure(outcome))
            }
        }
    }
}
