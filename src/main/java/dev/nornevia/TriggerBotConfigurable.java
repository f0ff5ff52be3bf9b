package dev.nornevia;

public interface TriggerBotConfigurable {
	boolean isEnabled();

	void toggle();

	boolean targetsPlayers();

	void togglePlayers();

	boolean targetsMobs();

	void toggleMobs();

	int getMaxDistance();

	void cycleDistance();

	int getHitIntervalMillis();

	void setHitIntervalMillis(int hitIntervalMillis);

	void saveSettings();
}
