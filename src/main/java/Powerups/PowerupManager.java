/*
 * Owns the list of powerup boxes and updates each one with the frame time. It draws only boxes
 * that are not disabled, and draws both players' inventory bars with a colored glow behind each.
 */
package Powerups;

import engine.Director;
import engine.Sprite;

import java.util.ArrayList;

public class PowerupManager 
{
	private ArrayList<PowerupBox> powerupBoxList = new ArrayList<PowerupBox>();
	
	private Sprite player1InventoryAura;
	private Sprite player1Inventory = new Sprite("Media/UI/InventorySlots.png");
	private Sprite player2InventoryAura;
	private Sprite player2Inventory;
	
	public PowerupManager()
	{		
		// Player 1's bar sits at x 100 with a blue additive aura stretched 5 by 2 behind it.
		// Player 2 mirrors this at x 700 in red.
		player1Inventory.setAlpha(175);
		player1InventoryAura = new Sprite("Media/auras/aura.png");
		player1InventoryAura.setColor(0, 0, 255, 150);
		player1InventoryAura.setAdditive(true);
		player1InventoryAura.setPos(95, 590);
		player1InventoryAura.setScale(5, 2);

		player1Inventory.move(100, 575);
		
		player2Inventory = new Sprite("Media/UI/InventorySlots.png");
		player2Inventory.setAlpha(175);
		player2InventoryAura = new Sprite("Media/auras/aura.png");
		player2InventoryAura.setColor(255, 0, 0, 150);
		player2InventoryAura.setAdditive(true);
		player2InventoryAura.setPos(700, 590);
		player2InventoryAura.setScale(5, 2);

		player2Inventory.move(700, 575);
	}
	
	public void addPowerupBox(PowerupBox powerupBox)
	{
		powerupBoxList.add(powerupBox);
	}
	
	public void updatePowerups(double deltaTime)
	{
		for(int i = 0; i < this.powerupBoxList.size(); i++)
		{
			this.powerupBoxList.get(i).update(deltaTime);
		}
	}
	
	public ArrayList<PowerupBox> getPowerupBoxList()
	{
		return this.powerupBoxList;
	}
	
	public void drawPowerupBoxes(Director director)
	{
		for(int i = 0; i < this.powerupBoxList.size(); i++)
		{
			// Disabled boxes stay in the list and keep updating, so they reappear once their timer
			// runs out.
			if(!this.powerupBoxList.get(i).isDisabled()) {
				this.powerupBoxList.get(i).getSprite().draw();
			}
		}
	}
	
	public void drawInventories(Director director)
	{
		// Auras are drawn first so the inventory slots render on top of the glow.
		player1InventoryAura.draw();
		player2InventoryAura.draw();
		player1Inventory.draw();
		player2Inventory.draw();
	}
}
