/*
 * Drives a lane-based target shape that shifts between lanes tracked by pos and plays spin, scale,
 * knock-back and shake animations. It also owns a list of orbiting mother actors, each carrying a
 * son sprite. addMember places a mother in the target's parent group and starts it orbiting at
 * rates kept in shared fields. The receive patterns stop every orbit, fling the sons out in a
 * formation and pull them back, and resumeStar restarts the orbit and re-aligns the mothers to the
 * current lane.
 */
package com.brivator.shapeshift.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.brivator.shapeshift.DefaultPack.AB;
import com.brivator.shapeshift.DefaultPack.GC;
import com.brivator.shapeshift.DefaultPack.SuperActor;
import com.brivator.shapeshift.Screen.GameScreen;

import java.util.ArrayList;

public class TargetShape extends SuperActor {
    /**
     * pos is the lane index; lane n's centre x is laneDis*(2n+1), as moveOrbitShapesByPos uses it.
     */
    int pos, shapeCode;
    ArrayList<MotherShape> mothers = new ArrayList<>();
    int totalMothersForMaxFlyOff = 20;
    float flyOffMin = gcRatio * 100, flyOffMax = gcRatio * 500;
    /**
     * Stored by addMember and read by every later rotateFamily() call, so the most recent rates
     * apply to every mother whose orbit restarts.
     */
    float motherRotationPerSecond;
    float ownRotationPerSecond;
    String set;

    public TargetShape(TextureAtlas textureAtlas, Group parentGroup) {
        super(textureAtlas, parentGroup);
    }

    public void setShape(int shapeCode) {
        this.shapeCode = shapeCode;
        setDisplayFrame("target" + shapeCode);
        deepResize();
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    /**
     * Overshoots the two-laneDis step by a fifth of laneDis and settles back, for a net move of
     * one lane; e.g. laneDis 100 moves -220 then +20. true means left, and pos changes at once
     * while the actor is still moving.
     */
    public void shift(boolean direction, float pan) {
        AB.SOUND_SHIFT.play(pan);

        SequenceAction seq;
        float offset = GameScreen.laneDis / 5f;
        if (direction) { //toleft
            seq = Actions.sequence(Actions.moveBy(-GameScreen.laneDis * 2 - offset, 0f, 0.15f),
                    Actions.moveBy(offset, 0f, 0.075f));
            pos -= 1;
        } else {
            seq = Actions.sequence(Actions.moveBy(GameScreen.laneDis * 2 + offset, 0f, 0.15f),
                    Actions.moveBy(-offset, 0f, 0.15f));
            pos += 1;
        }
        addAction(seq);

        // Mothers live in the parent group, not under this actor, so they must be moved separately
        // to follow the lane change.
        moveOrbitShapesByPos(0f, 0.15f);
    }

    /**
     * Sends each mother to the lane centre for pos plus its arm length, with delays of 0.01, 0.02
     * and so on so they trail one after another; e.g. laneDis 100, pos 2 and arm 30 give x 530.
     */
    private void moveOrbitShapesByPos(float offset, float duration) {
        float delay = 0;
        for (MotherShape mother : mothers) {
            delay += 0.01f;
            SequenceAction seq = Actions.sequence(Actions.delay(delay),
                    Actions.moveTo(GameScreen.laneDis * (pos * 2 + 1) - offset + mother.getDisMotherToCenter(), mother.getY(), duration),
                    Actions.moveBy(offset, 0f, duration / 2f));
            mother.addAction(seq);
        }
    }

    private void moveOrbitShapes(boolean toLeft, float offset, float duration) {
        if (toLeft) {
            float delay = 0;
            for (MotherShape mother : mothers) {
                delay += 0.05f;
                SequenceAction seq = Actions.sequence(Actions.delay(delay),
                        Actions.moveBy(-GameScreen.laneDis * 2 - offset, 0f, duration),
                        Actions.moveBy(offset, 0f, duration / 2f));
                mother.addAction(seq);
            }
        } else {
            float delay = 0;
            for (MotherShape mother : mothers) {
                delay += 0.05f;
                SequenceAction seq = Actions.sequence(Actions.delay(delay),
                        Actions.moveBy(GameScreen.laneDis * 2 + offset, 0f, duration),
                        Actions.moveBy(-offset, 0f, duration));
                mother.addAction(seq);
            }
        }
    }

    /**
     * Jumps |delta| lanes with no overshoot, sound or mother movement; e.g. delta -2 with laneDis
     * 100 moves 400 left and lowers pos by 2.
     */
    public void shift(int delta) {
        MoveByAction seq;
        boolean toLeft = delta < 0;
        if (toLeft) { //toleft
            seq = Actions.moveBy(-GameScreen.laneDis * 2 * abs(delta), 0f, 0.15f);
            pos -= abs(delta);
        } else {
            seq = Actions.moveBy(GameScreen.laneDis * 2 * abs(delta), 0f, 0.15f);
            pos += abs(delta);
        }
        addAction(seq);

    }

    public int getShapeCode() {
        return shapeCode;
    }

    /**
     * True only when the falling shape is in the same lane, has the same code, and its image
     * centre is already below this shape's.
     */
    public boolean matchShape(FallingShape fallingShape) {
        return fallingShape.getPos() == pos && fallingShape.getShapeCode() == shapeCode && fallingShape.getImageCenterY() < getImageCenterY();
    }

    public void playShapeShiftDisappearAnimation() {
        addAction(Actions.parallel(
                Actions.rotateBy(720, 1f, Interpolation.exp5Out),
                Actions.scaleTo(0, 0, 1f, Interpolation.exp5Out)
        ));
    }

    /**
     * scaleBy is relative, so forcing scale 0 first makes the bounce end at scale 1.
     */
    public void playShapeShiftAppearAnimation() {
        setScale(0);
        addAction(Actions.scaleBy(1, 1, 1f, Interpolation.bounceOut));
    }

    public void addMember(float motherRotationPerSecond, float ownRotationPerSecond) {
        // Created in the target's parent rather than as a child, so the target's own spins and
        // scales do not carry it.
        MotherShape motherShape = new MotherShape(textureAtlas, getParent());


        this.motherRotationPerSecond = motherRotationPerSecond;
        this.ownRotationPerSecond = ownRotationPerSecond;

        // Arm length is one son width, measured from the target's image centre.
        motherShape.setDisMotherToCenter(getImageCenterX(), getImageCenterY(),
                motherShape.getSon().getWidth()
        );
        motherShape.rotateFamily();
        motherShape.setRotation(90);

        mothers.add(motherShape);
    }

    public void addMember() {
        // Defaults to orbiting at 150 degrees per second while the son turns a net -180 degrees
        // per second on screen.
        addMember(150, 180);
    }

    public void playKnockBackAnimation() {
        // Dips 50 scaled units down and returns in 0.4 s, ending where it began.
        float dis = gcRatio * 50;
        addAction(
                Actions.sequence(Actions.moveBy(0, -dis, 0.2f, Interpolation.exp5Out),
                        Actions.moveBy(0, dis, 0.2f, Interpolation.exp5In)));
    }

    public void receiveStars_old() {
        for (MotherShape mother : mothers) {
            addActor(mother);
            mother.setToCenter(halfWidth, halfHeight);
            mother.moveBy(halfWidth + mother.getSon().halfWidth, 0);
            mother.setOrigin(-halfWidth, mother.getSon().halfHeight);

            if (mother.getSon().getOpacity() < 1) {
                mother.getSon().setOpacity(1);
                mother.getSon().setColor(brightColor());
            }
            float dis = random(150, 250) * gcRatio;
            mother.getSon().addAction(Actions.sequence(
                    Actions.moveBy(dis, 0, 0.25f, Interpolation.exp5Out),
                    Actions.moveTo(-halfWidth, 0, 0.25f, Interpolation.exp5In),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                        }
                    })
            ));
            mother.getSon().listDetails();
        }
    }

    /**
     * Types 1 to 4 choose a formation; 0 and any other value fall back to the plain burst.
     */
    public void playReceiveStarsPattern(int type) {
        switch (type) {
            case 1:
                receivePattern_evenSpread();
                break;
            case 0:
                receivePattern_noPattern();
                break;
            case 2:
                receivePattern_line();
                break;
            case 3:
                receivePattern_sky();
                break;
            case 4:
                receivePattern_love();
                break;
            default:
                receivePattern_noPattern();
                break;
        }
    }

    /**
     * One random distance, from a third to half the game width, is shared by all sons, so each
     * flies the same length along its mother's current angle.
     */
    private void receivePattern_noPattern() {
        float dis = random(GC.GAME_WIDTH / 3f, GC.GAME_WIDTH / 2f);
        int motherCounter = 0;
        for (final MotherShape mother : mothers) {
            motherCounter += 1;
            final int finalMotherCounter = motherCounter;
            // Sons start at half opacity, so the first receive makes them opaque and tints them a
            // random bright colour; later receives skip this.
            if (mother.getSon().getOpacity() < 1) {
                mother.getSon().setOpacity(1);
                mother.getSon().setColor(brightColor());
            }

            // Clearing stops the forever orbit and spin, so resumeStar can add them again without
            // stacking.
            mother.clearActions();
            mother.getSon().clearActions();

            // Out along the mother's local x axis, then back until the son's centre sits at the
            // mother's local (0,0); resumeStar runs only after that return.
            mother.getSon().addAction(Actions.sequence(
                    Actions.moveBy(dis, 0, 0.25f, Interpolation.exp5Out),
                    Actions.moveTo(-mother.getSon().halfWidth, -mother.getSon().halfHeight, 0.25f, Interpolation.exp5In),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            resumeStar(mother, finalMotherCounter);
                        }
                    })
            ));
        }
    }

    private void receivePattern_evenSpread() {
        float dis = random(GC.GAME_WIDTH / 3f, GC.GAME_WIDTH);
        int motherCounter = 0;
        for (final MotherShape mother : mothers) {
            motherCounter += 1;
            final int finalMotherCounter = motherCounter;
            if (mother.getSon().getOpacity() < 1) {
                mother.getSon().setOpacity(1);
                mother.getSon().setColor(brightColor());
            }

            mother.clearActions();
            mother.getSon().clearActions();

            // Spreads the arms evenly over a half turn; e.g. 3 mothers get 45, 90 and 135 degrees.
            mother.setRotation(180f / (getTotalMothers() + 1) * motherCounter);

            mother.getSon().addAction(Actions.sequence(
                    Actions.moveBy(dis, 0, 0.25f, Interpolation.exp5Out),
                    Actions.moveTo(-mother.getSon().halfWidth, -mother.getSon().halfHeight, 0.25f, Interpolation.exp5In),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            resumeStar(mother, finalMotherCounter);
                        }
                    })
            ));
        }
    }

    private void receivePattern_line() {
        int motherCounter = 0;
        for (final MotherShape mother : mothers) {
            motherCounter += 1;
            final int finalMotherCounter = motherCounter;
            if (mother.getSon().getOpacity() < 1) {
                mother.getSon().setOpacity(1);
                mother.getSon().setColor(brightColor());
            }
            mother.clearActions();
            mother.getSon().clearActions();

            mother.setRotation(90);

            // Every arm points the same way and the k-th son goes out k*1.5 son heights, stacking
            // them in a column; e.g. height 20 gives 30, 60 and 90.
            float dis = motherCounter * mother.getSon().getHeight() * 1.5f;
            mother.getSon().addAction(Actions.sequence(
                    Actions.moveBy(dis, 0, 0.25f, Interpolation.exp5Out),
                    Actions.moveTo(-mother.getSon().halfWidth, -mother.getSon().halfHeight, 0.25f, Interpolation.exp5In),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            resumeStar(mother, finalMotherCounter);
                        }
                    })
            ));

        }
    }

    private void receivePattern_love() {
        float dis = random(GC.GAME_WIDTH / 2f, GC.GAME_WIDTH);
        int motherCounter = 0;
        for (final MotherShape mother : mothers) {
            motherCounter += 1;
            final int finalMotherCounter = motherCounter;
            if (mother.getSon().getOpacity() < 1) {
                mother.getSon().setOpacity(1);
                mother.getSon().setColor(brightColor());
            }

            // Integer division pairs the mothers: counters 1-2 get 0.25 s, 3-4 get 0.125 s and 5-6
            // about 0.083 s.
            final float duration = 0.25f / (1 + (motherCounter - 1) / 2);
            mother.clearActions();
            mother.getSon().clearActions();

            // Even counters start at 60 degrees and odd ones at 120, and the run inside the
            // parallel turns each toward 90 over twice the duration, so the two arms converge as
            // the sons return.
            if (motherCounter % 2 == 0) {
                mother.setRotation(180f / 3);
            } else {
                mother.setRotation(180f / 3 * 2);
            }
            // The run inside the parallel completes at once, so the parallel ends with the
            // out-and-back moves and resumeStar waits for them.
            mother.getSon().addAction(Actions.sequence(
                    Actions.parallel(Actions.sequence(
                            Actions.moveBy(dis, 0, duration, Interpolation.exp5Out),
                            Actions.moveTo(-mother.getSon().halfWidth, -mother.getSon().halfHeight, duration, Interpolation.exp5In)
                    ),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    mother.addAction(Actions.rotateTo(180f / 2, duration * 2));
                                }
                            })
                    ),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            resumeStar(mother, finalMotherCounter);
                        }
                    })
            ));
        }
    }


    private void receivePattern_sky() {
        int motherCounter = 0;
        for (final MotherShape mother : mothers) {
            motherCounter += 1;
            final int finalMotherCounter = motherCounter;
            if (mother.getSon().getOpacity() < 1) {
                mother.getSon().setOpacity(1);
                mother.getSon().setColor(brightColor());
            }

            SuperActor son = mother.getSon();
            // Picks a stage point across the screen and above the mother, converts it into the
            // mother's coordinates and snaps the son there before the pause and pull-back.
            float posX = random(0f, GC.GAME_WIDTH - son.getWidth());
            float posY = random(mother.getY() + mother.getHeight(), GC.GAME_HEIGHT - son.getHeight());
            Vector2 pos = new Vector2(posX, posY);
            mother.stageToLocalCoordinates(pos);
            son.setToCenter(pos);

            mother.clearActions();
            mother.getSon().clearActions();

            mother.getSon().addAction(Actions.sequence(
                    Actions.sequence(Actions.delay(0.5f),
                            Actions.moveTo(-mother.getSon().halfWidth, -mother.getSon().halfHeight, 0.25f, Interpolation.exp5In)
                    ),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            resumeStar(mother, finalMotherCounter);
                        }
                    })
            ));
        }
    }

    private void resumeStar(final MotherShape motherShape, final int finalMotherCounter) {
        // Each call restarts only this mother's orbit but re-queues lane alignment for every
        // mother, so n mothers produce n alignment runs.
        motherShape.rotateFamily();
        moveOrbitShapesByPos(0f, 0.1f);
        // Spaces the arms evenly round a full circle, offset by 90; e.g. with 4 mothers, counters
        // 1 to 4 give 180, 270, 360 and 450 degrees.
        motherShape.setRotation(360f / getTotalMothers() * finalMotherCounter + 90);
    }

    public int getTotalMothers() {
        return mothers.size();
    }

    public void setSet(String set, int shapeCode) {
        this.set = set;
        this.shapeCode = shapeCode;
        // MotherShape builds its son frame from the same set prefix and shapeCode, so this should
        // run before addMember.
        setDisplayFrame(this.set + "_target" + shapeCode);
        deepResize();
    }

    /**
     * Zero rotation makes each son rise along the screen's y axis. Sons start 0.05 s apart, the
     * first at once, then fade over 0.2 s and remove their mother from its parent.
     */
    public void spreadStars() {
        int motherCounter = 0;
        for (final MotherShape mother : mothers) {
            mother.clearActions();
            mother.setRotation(0);

            final float duration = 0.2f;
            float dis = random(GC.GAME_HEIGHT / 3f, GC.GAME_HEIGHT / 2f);
            mother.getSon().addAction(Actions.forever(
                    Actions.rotateBy((randomBoolean() ? 1 : -1) * 360, random(1, 3))
            ));
            mother.getSon().addAction(Actions.sequence(Actions.delay(motherCounter * 0.05f),
                    Actions.parallel(Actions.moveBy(0, dis, random(0.25f, 0.5f), Interpolation.exp5Out)
                    ),
                    Actions.alpha(0, duration),
                    Actions.removeActor(mother)
            ));
            motherCounter += 1;
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * Redraws random RGB until GC.getBrightness reports at least 0.5, recursing once per rejected
     * draw.
     */
    private Color brightColor() {
        float r = random(0f, 1f);
        float g = random(0f, 1f);
        float b = random(0f, 1f);

        if (GC.getBrightness(r, g, b) < 0.5f) {
            return brightColor();
        }
        return new Color(r, g, b, 1);
    }

    public void shake() {
        // Moves +d/2, -d, +d, -d/2, summing to zero, over 1/8+1/4+1/2+1/4 of the duration (9/8 of
        // it); d is up to 50 scaled units either way.
        float dis = random(-1f, 1f) * 50 * gcRatio;
        float duration = random(0.1f, 0.25f);
        addAction(Actions.sequence(Actions.moveBy(+dis / 2, 0, duration / 8)
                , Actions.moveBy(-dis, 0, duration / 4)
                , Actions.moveBy(+dis, 0, duration / 2)
                , Actions.moveBy(-dis / 2, 0, duration / 4)
        ));
    }

    /**
     * One orbit arm: a mother actor whose child son carries the visible sprite, with
     * disMotherToCenter kept as the arm length for lane alignment.
     */
    protected class MotherShape extends SuperActor {
        float disMotherToCenter;
        SuperActor son;

        public MotherShape(TextureAtlas textureAtlas, Group parentGroup) {
            super(textureAtlas, parentGroup);
            son = new SuperActor(textureAtlas, this);
            // Reads the target's set and shapeCode at construction, so both must already be set.
            son.setDisplayFrame(TargetShape.this.set + "_shapeSon" + TargetShape.this.shapeCode);
            son.deepResize();

            son.setToCenter(this);
            son.setOpacity(0.5f);

            son.setCancelFixScreenDraw(true);
            setCancelFixScreenDraw(true);
        }

        public float getDisMotherToCenter() {
            return disMotherToCenter;
        }

        public void setDisMotherToCenter(float disMotherToCenter) {
            this.disMotherToCenter = disMotherToCenter;
        }

        /**
         * Centres the mother on the point, shifts it right by dis, sets its pivot at local (-dis,
         * halfHeight) and records dis as the arm length.
         */
        public void setDisMotherToCenter(float posX, float posY, float dis) {
            setToCenter(posX, posY);
            moveBy(dis, 0);
            setOrigin(-dis, halfHeight);
            disMotherToCenter = dis;
        }

        public SuperActor getSon() {
            return son;
        }

        public void rotateFamily() {
            rotateFamily(TargetShape.this.motherRotationPerSecond, TargetShape.this.ownRotationPerSecond);
        }

        /**
         * The mother turns at angleMother per second and the son at -(own+mother), so on screen
         * the son spins at -own per second while being carried round; e.g. 150 and 180 give +150
         * and -330.
         */
        public void rotateFamily(float angleMotherRotationPerSecond, float angleOwnRotationPerSecond) {
            addAction(Actions.forever(Actions.rotateBy(angleMotherRotationPerSecond, 1)));
            son.addAction(Actions.forever(Actions.rotateBy(-angleOwnRotationPerSecond - angleMotherRotationPerSecond, 1)));

        }
    }


}
