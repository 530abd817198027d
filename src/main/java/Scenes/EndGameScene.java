/*
 * Shows the end-of-race result: winner 1 or 2 gets that player's banner and an enlarged copy of
 * their car, and -1 gets the times-up image. M returns to the menu and Q ends the game. The
 * fanfare starts when the scene is built and is stopped only on the way to the menu. The car
 * images come from MainScene.carList, so that list must still hold both cars when Draw runs.
 */
package Scenes;

import engine.Director;
import engine.Scene;
import engine.Sound;
import engine.Sprite;
import engine.utility.Rectangle;

import org.lwjgl.input.Keyboard;
import org.newdawn.slick.Color;

public class EndGameScene implements Scene {
	private Director director;

	private final Sprite WINNING_BORDER;
	private final Sprite PLAYER1_WIN_SPRITE;
	private final Sprite PLAYER2_WIN_SPRITE;
	private double spriteXPos;
	private double spriteYPos;
	private final Sprite TIE_SPRITE;

	private int winner;
	private Sound endGameSound = new Sound("Media/sound/Music/Winning Fanfare.ogg");
	private Sprite winningCarSprite;

	public EndGameScene(int winner, Director director) {
		this.endGameSound.Play();
		this.PLAYER1_WIN_SPRITE = new Sprite("Media/end-game splashes/Player1Wins.png");
		this.PLAYER2_WIN_SPRITE = new Sprite("Media/end-game splashes/Player2Wins.png");
		this.WINNING_BORDER = new Sprite("Media/end-game splashes/end screen window.png");
		this.TIE_SPRITE = new Sprite("Media/end-game splashes/TimesUp.png");

		this.winner = winner;
		this.director = director;

		// Integer division, so an odd screen width rounds the centre down.
		this.spriteXPos = director.screen_width / 2;
		this.spriteYPos = director.screen_height / 2;

		PLAYER1_WIN_SPRITE.move(spriteXPos, spriteYPos - 110);
		PLAYER1_WIN_SPRITE.setScale(.8, .8);
		PLAYER2_WIN_SPRITE.move(spriteXPos, spriteYPos - 110);
		PLAYER2_WIN_SPRITE.setScale(.8, .8);
		TIE_SPRITE.move(spriteXPos, spriteYPos - 40);
	}

	@Override
	public void Initialize(Director director) {
		
	}

	@Override
	public void Update(double time_delta) {
		if (Keyboard.isKeyDown(Keyboard.KEY_M)) {
			this.director.changeScene(new MenuScene());
			this.endGameSound.Stop();
		} else if (Keyboard.isKeyDown(Keyboard.KEY_Q)) {
			this.director.EndGame();
		}

	}


	@Override
	public void Draw() {
		// The border's settings are applied here each frame rather than in the constructor.
		WINNING_BORDER.setPos(director.screen_width / 2, director.screen_height / 2 - 60);
		WINNING_BORDER.setAlpha(150);
		WINNING_BORDER.setScale(.8, .8);
		WINNING_BORDER.draw();

		// Drawn before the key hints, so their text lands on top of this box.
		director.GetGraphics().DrawRect(0.1f, 0.1f, 0.4f, 0.9f, new Rectangle(director.screen_width / 2, 460, 410, 80));
		director.GetGraphics().GetConsoleFont().drawString(director.screen_width * .37f, 440, "M - Menu Screen", Color.white);
		director.GetGraphics().GetConsoleFont().drawString(director.screen_width * .37f, 465, "Q - Exit Game", Color.white);

		// Any winner value other than 1, 2 or -1 draws only the border and the hints.
		if (this.winner != -1) {
			if (this.winner == 1) {
				PLAYER1_WIN_SPRITE.draw();
				// A new sprite is built from the winning car's texture path on every Draw; index 0
				// is player 1's car.
				this.winningCarSprite = new Sprite(MainScene.carList.get(0).getSprite().getTexturePath());
				this.winningCarSprite.setPos(director.screen_width / 2, director.screen_height / 2 + 40);
				this.winningCarSprite.setScale(1.8, 1.8);
				this.winningCarSprite.draw();
			}
			else if (this.winner == 2) {
				PLAYER2_WIN_SPRITE.draw();
				this.winningCarSprite = new Sprite(MainScene.carList.get(1).getSprite().getTexturePath());
				this.winningCarSprite.setPos(director.screen_width / 2, director.screen_height / 2 + 40);
				this.winningCarSprite.setScale(1.8, 1.8);
				this.winningCarSprite.draw();
			}
		} else {
			TIE_SPRITE.draw();
		}
	}

	@Override
	public void End() {

	}

}
