/*
 * Drives the air-conditioner command classes V1, V3 and V6 through their step, lookup and status
 * methods. Each test builds a code map in which every key's code is the key itself, so an asserted
 * source code names the key the command chose. The helper air builds an Air state whose fields are
 * indexes, and setCurrStatus loads it into a command before its values or status are read. V3 and
 * V6 run one shared script, since both read keys of six underscore-separated fields: mode, speed,
 * temperature, wind up, wind left and a last p field.
 */
package com.calvirio.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvirio.sdk.model.kyenum.Mode;
import com.calvirio.sdk.model.kyenum.Power;
import com.calvirio.sdk.model.kyenum.Speed;
import com.calvirio.sdk.model.kyenum.Temp;
import com.calvirio.sdk.model.kyenum.WindH;
import com.calvirio.sdk.model.kyenum.WindV;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.HashMap;

public class AirCommandTest {

    /** Each key's code is the key itself, so a result names the key it was found under. */
    private static HashMap<String, KeyCode> codes(String... keys) {
        HashMap<String, KeyCode> map = new HashMap<>();
        for (String key : keys) {
            KeyCode code = new KeyCode();
            code.setSrcCode(key);
            map.put(key, code);
        }
        return map;
    }

    /**
     * Null-safe, since the step and lookup methods return null when no code is found.
     */
    private static String src(KeyCode code) {
        return code == null ? null : code.getSrcCode();
    }

    private static Air air(int power, int mode, int speed, int temp, int windu, int windl) {
        // Air needs a RemoteControl; JSON holding only a version gives one without building a full
        // remote.
        Air air = new Air(null, new Gson().fromJson("{\"version\":3}", RemoteControl.class));
        // Each value is an index: in the V1 test temperature index 0 reads as 16 and 14 as 30, so
        // index i stands for 16 + i degrees, and mode index 1 reads as h.
        air.setAirSwitch(power);
        air.setCurrMode(mode);
        air.setSpeed(speed);
        air.setTemp(temp);
        air.setWindu(windu);
        air.setWindl(windl);
        return air;
    }

    @Test
    public void v1StepsModesAndTemperatures() {
        // Cool keys ar26, ar27 and ar30 give three temperatures, heat has only ah22, and the aa,
        // aw and ad keys carry no temperature.
        AirV1Command cmd = new AirV1Command(codes("on", "off", "ar26", "ar27", "ar30", "ah22", "aa", "aw", "ad"));
        assertTrue(cmd.isOff());
        // Power on with no code for the current mode and temperature falls back to "on".
        assertEquals("on", src(cmd.getNextValueByCatogery(AirConCatogery.Power)));
        assertFalse(cmd.isOff());
        // Mode wraps both ways and each mode starts at its own temperature.
        assertEquals("ah22", src(cmd.getNextValueByCatogery(AirConCatogery.Mode)));
        assertEquals("aa", src(cmd.getNextValueByCatogery(AirConCatogery.Mode)));
        assertFalse(cmd.modeHasTemp());
        // Backward steps run from a to h, then h to r, then r wraps to d; the next forward step
        // from d wraps to r again.
        assertEquals("ah22", src(cmd.getForwardValueByCatogery(AirConCatogery.Mode)));
        assertEquals("ar26", src(cmd.getForwardValueByCatogery(AirConCatogery.Mode)));
        assertTrue(cmd.modeHasTemp());
        assertEquals("ad", src(cmd.getForwardValueByCatogery(AirConCatogery.Mode)));
        assertEquals("ar26", src(cmd.getNextValueByCatogery(AirConCatogery.Mode)));
        assertEquals("ar27", src(cmd.getNextValueByCatogery(AirConCatogery.Temp)));
        // Temperature stops at its ends.
        cmd.setCurrStatus(air(1, 0, 0, 14, 0, 0));
        assertEquals("ar30", src(cmd.getNextValueByCatogery(AirConCatogery.Temp)));
        assertEquals("30", cmd.getCurrValue(AirConCatogery.Temp));
        cmd.setCurrStatus(air(1, 0, 0, 0, 0, 0));
        // At index 0, which is 16 degrees, the backward step returns null and the value stays 16.
        assertNull(cmd.getForwardValueByCatogery(AirConCatogery.Temp));
        assertEquals("16", cmd.getCurrValue(AirConCatogery.Temp));
    }

    @Test
    public void v1LooksUpCodesAndReportsStatus() {
        AirV1Command cmd = new AirV1Command(codes("on", "off", "ar26", "ah22", "aa"));
        assertEquals("ar26", src(cmd.getAirCode(Mode.COOL, Speed.AUTO, WindV.OFF, WindH.OFF, Temp.T26)));
        // Auto mode has no temperature, so T30 still finds aa; heat has only ah22, so T30 gives
        // null.
        assertEquals("aa", src(cmd.getAirCode(Mode.AUTO, Speed.AUTO, WindV.OFF, WindH.OFF, Temp.T30)));
        assertNull(cmd.getAirCode(Mode.HOT, Speed.AUTO, WindV.OFF, WindH.OFF, Temp.T30));
        assertEquals("off", src(cmd.getAirPower(Power.OFF)));

        // Mode 1 and temperature index 6 report as h and 22, that is 16 + 6.
        cmd.setCurrStatus(air(1, 1, 0, 6, 0, 0));
        AirStatus status = cmd.getCurrStatus();
        assertEquals("on", status.getPower().getName());
        assertEquals("h", status.getMode().getName());
        assertEquals("22", status.getTemp().getName());
        assertFalse(cmd.isOff());
    }

    /**
     * Cool (r) has speeds s1 and s2 at 26 and one code at 27, heat (h) has two speeds at 20 only,
     * and one cool key has both wind fields at 1.
     */
    private static final String[] V3_KEYS = {"on", "off", "r_s1_26_u0_l0_p0", "r_s1_27_u0_l0_p0",
            "r_s2_26_u0_l0_p0", "h_s1_20_u0_l0_p0", "h_s2_20_u0_l0_p0", "r_s1_26_u1_l1_p0"};

    /** V3 and V6 read the same key form; each runs the same steps. */
    private static void stepsThroughV3KeyForm(AirEvent cmd) {
        // Starts powered off in mode r.
        assertTrue(cmd.isOff());
        assertEquals("r", cmd.getCurrValue(AirConCatogery.Mode));
        assertEquals("on", src(cmd.getNextValueByCatogery(AirConCatogery.Power)));
        assertFalse(cmd.isOff());
        // A mode change swaps in that mode's own lists.
        assertEquals("h_s1_20_u0_l0_p0", src(cmd.getNextValueByCatogery(AirConCatogery.Mode)));
        assertEquals("20", cmd.getCurrValue(AirConCatogery.Temp));
        // Heat has a single temperature, so the step stays at 20.
        assertEquals("h_s1_20_u0_l0_p0", src(cmd.getNextValueByCatogery(AirConCatogery.Temp)));
        assertEquals("h_s2_20_u0_l0_p0", src(cmd.getNextValueByCatogery(AirConCatogery.Speed)));
        // Back in r the code has speed s1 and 26 again, not the s2 chosen while in heat.
        assertEquals("r_s1_26_u0_l0_p0", src(cmd.getNextValueByCatogery(AirConCatogery.Mode)));
        // Temperature stops at its ends, speed wraps.
        assertEquals("r_s1_27_u0_l0_p0", src(cmd.getNextValueByCatogery(AirConCatogery.Temp)));
        assertEquals("r_s1_27_u0_l0_p0", src(cmd.getNextValueByCatogery(AirConCatogery.Temp)));
        assertEquals("r_s1_26_u0_l0_p0", src(cmd.getForwardValueByCatogery(AirConCatogery.Temp)));
        assertEquals("r_s1_26_u0_l0_p0", src(cmd.getForwardValueByCatogery(AirConCatogery.Temp)));
        assertEquals("r_s2_26_u0_l0_p0", src(cmd.getForwardValueByCatogery(AirConCatogery.Speed)));
        assertEquals("r_s1_26_u0_l0_p0", src(cmd.getForwardValueByCatogery(AirConCatogery.Speed)));
        // No key has u1 with l0, so the WindUp step gives null, yet the WindLeft step then lands
        // on u1_l1: the failed step still moved wind up to u1.
        assertNull(cmd.getNextValueByCatogery(AirConCatogery.WindUp));
        assertEquals("r_s1_26_u1_l1_p0", src(cmd.getNextValueByCatogery(AirConCatogery.WindLeft)));
        assertEquals("r_s1_26_u1_l1_p0", cmd.getCurrStatus().getKeyValue());

        assertEquals("r_s1_26_u0_l0_p0", src(cmd.getAirCode(Mode.COOL, Speed.LOW, WindV.OFF, WindH.OFF, Temp.T26)));
        // Null because V3_KEYS hold no auto key; Speed.LOW maps to s1, as the line before shows.
        assertNull(cmd.getAirCode(Mode.AUTO, Speed.LOW, WindV.OFF, WindH.OFF, Temp.T26));
        assertEquals("off", src(cmd.getAirPower(Power.OFF)));

        // Indexes mode 1, speed 1 and wind up 1 read back as h, s2 and u1, and getIndex returns
        // the index that was set.
        cmd.setCurrStatus(air(1, 1, 1, 0, 1, 0));
        AirStatus status = cmd.getCurrStatus();
        assertEquals("on", status.getPower().getName());
        assertEquals("h", status.getMode().getName());
        assertEquals("s2", status.getSpeed().getName());
        assertEquals("u1", status.getWindUp().getName());
        assertEquals("l0", status.getWindLeft().getName());
        assertEquals(1, status.getSpeed().getIndex());
    }

    @Test
    public void v3StepsThroughItsKeys() {
        stepsThroughV3KeyForm(new AirV3Command(codes(V3_KEYS)));
    }

    /** With wildcard codes, wind changes send them whatever the other fields are. */
    @Test
    public void v3WindUsesWildcardCodes() {
        // Only one cool key is complete; wind up and wind left have wildcard codes only.
        AirV3Command cmd = new AirV3Command(codes("on", "off", "r_s1_26_u0_l0_p0", "*_*_*_u1_*_*", "*_*_*_*_l1_*"));
        assertEquals("*_*_*_u1_*_*", src(cmd.getNextValueByCatogery(AirConCatogery.WindUp)));
        assertEquals("*_*_*_*_l1_*", src(cmd.getNextValueByCatogery(AirConCatogery.WindLeft)));
        assertEquals("*_*_*_*_l1_*", cmd.getCurrStatus().getKeyValue());
        // getKeyValue keeps the wildcard key, while getCurrValue gives the concrete u1 and l1,
        // enough to rebuild the full key.
        assertEquals("r_s1_26_u1_l1_p0", "r_s1_26_" + cmd.getCurrValue(AirConCatogery.WindUp) + "_"
                + cmd.getCurrValue(AirConCatogery.WindLeft) + "_p0");
    }

    @Test
    public void v6StepsThroughItsKeys() {
        stepsThroughV3KeyForm(new AirV6Command(codes(V3_KEYS)));
    }

    /** V6 wildcard swing keys are not modes; after a mode change they still give the wind codes. */
    @Test
    public void v6WildcardKeysOnlyAddWindValues() {
        // The cool and heat keys leave both wind fields blank, so the wind values come from the
        // wildcard keys alone.
        AirV6Command cmd = new AirV6Command(codes("on", "off", "r_s1_24___p0", "r_s2_25___p0", "h_s1_20___p0",
                "*_*_*_u0_*_*", "*_*_*_u1_*_*", "*_*_*_*_l0_*", "*_*_*_*_l1_*"));
        assertEquals("h_s1_20___p0", src(cmd.getNextValueByCatogery(AirConCatogery.Mode)));
        assertEquals("*_*_*_u1_*_*", src(cmd.getNextValueByCatogery(AirConCatogery.WindUp)));
        assertEquals("*_*_*_*_l1_*", src(cmd.getNextValueByCatogery(AirConCatogery.WindLeft)));
    }

    /** A remote with power keys only has no mode to step to. */
    @Test
    public void modeStepsOnPowerOnlyRemotesGiveNoCode() {
        // With only on and off there is no mode list, so the step gives null instead of throwing.
        assertNull(new AirV3Command(codes("on", "off")).getNextValueByCatogery(AirConCatogery.Mode));
        assertNull(new AirV6Command(codes("on", "off")).getNextValueByCatogery(AirConCatogery.Mode));
    }

    /** A mode whose keys leave the speed blank is found through its template. */
    @Test
    public void templatesWithoutSpeedAreFound() {
        // The speed field between the first two underscores is empty, yet a lookup with Speed.LOW
        // still matches it in both versions.
        String key = "a__26_u0_l0_p0";
        assertEquals(key, src(new AirV3Command(codes("on", "off", key))
                .getAirCode(Mode.AUTO, Speed.LOW, WindV.OFF, WindH.OFF, Temp.T26)));
        assertEquals(key, src(new AirV6Command(codes("on", "off", key))
                .getAirCode(Mode.AUTO, Speed.LOW, WindV.OFF, WindH.OFF, Temp.T26)));
    }
}
