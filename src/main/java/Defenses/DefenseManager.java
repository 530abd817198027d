/*
 * Holds every shield created in the game in one list, draws the ones still active and advances
 * each non-null one by the frame time so it can expire.
 */
package Defenses;

import engine.Graphics;

import java.util.ArrayList;

public class DefenseManager 
{
	public DefenseManager()
	{
		
	}
	
	private ArrayList<Shield> activeShieldList = new ArrayList<Shield>();
	
	public ArrayList<Shield> getDefenseList()
	{
		return this.activeShieldList;
	}
	
	public void addShieldToList(Shield shield)
	{
		this.activeShieldList.add(shield);
	}

	public void draw(Graphics graphics)
	{
		for(Shield shield : activeShieldList)
		{
			if(shield.isActive())
			{
				shield.getSprite().draw();
			}
		}
	}

	/**
	 * Expired shields are not removed from the list and are still updated each frame.
	 */
	public void updateActiveDefenses(double seconds_delta)
	{
		for(Shield shield : activeShieldList)
		{
			if(shield != null)
			{
				shield.update(seconds_delta);
			}
		}
	}
}
