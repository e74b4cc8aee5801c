/*
 * Accumulates elapsed time over repeated start and stop pairs for a named timer, and keeps every
 * constructed timer in a static list so printTimers can log each one's name, total time and call
 * count.
 */
package garnemex.nonasm.tools;

import java.util.ArrayList;
import java.util.List;

import garnemex.common.log.Logger;

public class Timer {
	static List<Timer> timers = new ArrayList<Timer>();

	public static void printTimers(Logger log) {
		for (Timer t : timers) {
			log.mark(t.toString());
		}
	}

	private long startTime = 0;
	private long timeSoFar = 0;
	private long noOfCalls = 0;
	private String name;

	public Timer(String name) {
		this.name = name;
		timers.add(this);
	}

	public void start() {
		startTime = System.nanoTime();
	}

	public void stop() {
		timeSoFar += System.nanoTime() - startTime;
		noOfCalls++;
	}

	/**
	 * Integer division truncates, so 2,500,000 ns accumulated reports 2 ms.
	 */
	public long getTimeInMs() {
		return timeSoFar / (1000 * 1000);
	}

	@Override
	public String toString() {
		return name + "=" + getTimeInMs() + "ms (" + noOfCalls + " calls)";
	}
}
