package engine;

import messaging.Messenger;

/** The engine's executor of Dart code, a messenger for its platform channels. */
public interface MessageExecutor extends Messenger {
}
