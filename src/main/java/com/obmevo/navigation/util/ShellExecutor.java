/*
 * Runs a command through a new sh process and gathers its result. runCommands writes each non-null
 * command and then exit to the shell's stdin, reads stdout to the end, then stderr, then waits for
 * the exit code; the finally block closes the streams and destroys the process. Failures are
 * printed and not thrown, so callers always get a CommandResult.
 */
package com.obmevo.navigation.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ShellExecutor {

    public static CommandResult execute(String command) {
        return runCommands(new String[] { command });
    }

    private static CommandResult runCommands(String[] commands) {
        // Stays -1 if anything throws before waitFor returns.
        int result = -1;

        Process process = null;
        DataOutputStream os = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;

        String systemType = "sh";

        try {
            process = Runtime.getRuntime().exec(systemType);
            os = new DataOutputStream(process.getOutputStream());
            for (int i = 0; i < commands.length; i++) {
                if (commands[i] != null) {
                    // getBytes uses the platform default charset.
                    os.write(commands[i].getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            // exit ends the shell after the commands, so the reads below reach end of stream.
            os.writeBytes("exit\n");
            os.flush();
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String s;
            while ((s = successResult.readLine()) != null) {
                // readLine drops line ends, so lines are joined with no separator: output lines a
                // and b become ab.
                successMsg.append(s);
            }
            while ((s = errorResult.readLine()) != null) {
                errorMsg.append(s);
            }
            // The exit status of sh, which after a bare exit is the status of the last command.
            result = process.waitFor();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            // Destroyed even on success, after its streams are closed.
            if (process != null) {
                process.destroy();
            }
        }
        // A null message prints as the text null here.
        Logger.verbose("ShellUtils", "" + successMsg + ", errMsg:" + errorMsg);
        // Both messages are null if the process failed to start or its stdin could not be written.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null
            : errorMsg.toString());
    }

    /**
     * Exit code plus joined stdout and stderr text; the fields are public and mutable.
     */
    public static final class CommandResult {

        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }

        @Override
        public final String toString() {
            return "CommandResult [result=" + result + ", successMsg=" + successMsg + ", errorMsg=" + errorMsg + "]";
        }

    }
}
