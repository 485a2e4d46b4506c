// Stand-in for Minecraft: a key mapping, pressed only while its conflict context is active.
package net.minecraft.client;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
	public final String name;
	public final int key;
	public final String category;
	/**
	 * Null until set here; Forge starts each mapping as universal.
	 */
	private IKeyConflictContext context;
	private int presses;

	public KeyMapping(String name, int key, String category) {
		this.name = name;
		this.key = key;
		this.category = category;
	}

	public void setKeyConflictContext(IKeyConflictContext context) {
		this.context = context;
	}

	public IKeyConflictContext getKeyConflictContext() {
		return context;
	}

	public void press() {
		if (context.isActive()) {
			presses++;
		}
	}

	public boolean m_90859_() {
		if (presses == 0) {
			return false;
		}
		presses--;
		return true;
	}
}
