/*
 * Supplies one image as base64 text through getDataString, the same text on every call, assembled
 * from literal lines that each end in a newline. It is the largest of the four cancel_ sizes and
 * carries the same picture as its siblings at twice the mdpi pixels.
 */
package com.evvavo.sdk.android.resources;

/**
 * Placeholder art: a red disc marked "Close", 72 px for the xhdpi bucket (36 dp).
 */
public class cancel_xhdpi extends Resource {
    @Override
    public String getDataString() {
        // At the xhdpi scale of 2.0, 72 px gives 36 dp. A new image for this bucket has to keep 72
        // px, or it would differ in size from the 27, 36 and 54 px versions shown on other
        // screens.
        return ""
                + "iVBORw0KGgoAAAANSUhEUgAAAEgAAABICAYAAABV7bNHAAAGJElEQVR4Xu1cy09TWRhvZiYzk8z8\n"
                + "BbMyM4QW63NGjQuihIXGqIkLx6iwgmBi4sQIGBfGhe/MmGicRF34WJlo2IAbEhaGxcAtQkEoFBSY\n"
                + "FkYRAhXKG2npmfM79l7PPfe2vUALlJ5f8gtwvu+c830f93zncR822wqC2GxfuXJyflVycoop/1Ls\n"
                + "9krF4fBS+ik/UJIo8TvKvEwHurQO6qINsd20Rp3d/hN19Ax1sIr+DHJBWCqD0bbOoG2xv7RAdVbW\n"
                + "d/V2eyF1ooYybOJksoi2a9AX+hTtWHNo27Llh3qHo4waPWjiTKo5iL5hg2jXqqM2L+8bl8NRSo0M\n"
                + "mBi+0gzAFtgk2rkqaMjOzqVGeUwMXW16YJto74rB63R+Sy/pv6khERPj1gojsBG2ivanFP9kZ/9M\n"
                + "O3ebGLRW6YbNoh8pAZ0x8pXkTNcrzSBsF/1JKuii7Xfa0ZxJ5+nCOfgg+pUU0LFcoqR2TbNSDMMX\n"
                + "0b9lIXrlrIfgqAwn7UqK5px0HlaxOLfsnFSflfWLkp4J2SqD8FH02xKwdlDSaypfKt1LWidFF4Fi\n"
                + "Y+uS8FX0Py6i24e1vEJONiOWtyXY5Clrc2+VanosbXCju3KxckYQvovx0KHW6fxRWRtHFqvFAGIg\n"
                + "xkUDVSg3qZRpLBfjwlC7YcP3iv7gPFP5AbEQ42Nz2e0FJsoZScRCjA+GFw7YDcoZyhpdcKK3ZtbT\n"
                + "ZnS5DOtuKdHp7Q8TpYwmYqIFKHojzqCU0aQxYcGpsNm+Vuz2MYNCppPGBLGxNTgcvxmEMejes4e8\n"
                + "u3ePTDQ3k/mPH0kkFCKh0VEy3dNDhisrydtz53T6PMS20oGIDU4Li0SBGX3XrpGFT590TpuBrxOr\n"
                + "PG1IY4MTwz8NAoH9t29rjobGx4n/xg3SnJ9PXJs3E/fevcRz7Bjx37xJpjo6dPV4iG2mAxGbhAm6\n"
                + "9dAhEgmHmZPhqSny+uBBg04spnuAWKKm01mrQcBx6Plzzcn/7t41yOORhygDu0tLSbC+nuUx/BNC\n"
                + "Y2Mk6HKR7vJyg67L6SS+q1dZ/gsFg0x/fmSETLS0kPcPH5K2I0cMdbpOnSKjL18yPZYv6dWP9t+e\n"
                + "PWvQNSNigxW0XxTwnO3r05xczNUD8tDJNm4kgepqnVwE5NBT6ww+fSqqGMD3MfTsmSjWYaiiwmCv\n"
                + "Cf04Wh0xEWhcmJ3VGm3YutUgj0cefLnv8mWtfLa/n7QXFJCG7dtJ+8mT7G8V0FPrhCcntfLusjLS\n"
                + "sG0bady9m3iOHiX9d+6Q6e5uTbf34kVNd8bnIx2FhUy/Zf9+MlZXp8l6Llww2MwTscEVFPeWTioC\n"
                + "hGSuopMOA16GYaFisr1dK58PBLRyOEzzg6E/lZMej6bbfuKEToZJRQWGp1hX4FzCAKViiPFBf7Vz\n"
                + "p07WSP9WAT21HHmGB2TTb96w9VfX6dMx24+H8PS0wWaBcwmHWCqSdLwA4W8VCzMzX2Q0H2HoYIhg\n"
                + "kSri3f37pu0ngmgzT3WI+UUBz9bDh6mlC6yxZE3zU16vVt5ZUqKT4W8V4rqK56sdO9gsqAIzlSqb\n"
                + "bGvTymG/WHcR9Cec5kFcOSowxfqvXyfuvDzi2rSJNOXmskSJMj5ngDz4ct+VK1o5hjDyBEvSx4/r\n"
                + "hjSfpKe6ulgfmM4bd+1i+RDTtYrQxISmi+SrYqa3l3QWF7MrkyXqffuIt6iIDDx+zBK46CvPz9N8\n"
                + "goWiSqyUI/PzWsexwNeJVb6UaT4RBh490vUx8OSJqGIK0U8dsVC0stVQiRkAYx3ZH4s6dXGH/9Jw\n"
                + "VRWbfnn9RIZgQRhUFG3hh59soXj+vEEXQ+X9gwds+GBGU/XHm5rIv5cumc5qWD4Mv3jBlg7ISyB+\n"
                + "Rx99t26R1wcOGOrw/LzVsLhZzUhis7qY445MIzvukAdmMagemMkj1xhUj1wBeWhvpO7QXt72MVB/\n"
                + "2wdQ5I1Dnvobh4C89fyFpree5cMLGs0fXgAU+fgLaP74CyAfoErwABUgH8FLAPkQpwXIx4AtQD5I\n"
                + "ngDyVQQLkC+zWIB8HcoC5At1FiBfybQA+VKvBcjXwi1AfljAAuSnKSxCftzEAuTncSxCfmDJIuQn\n"
                + "uhYB+ZG3RSAdPxP4P0lE2nMScuioAAAAAElFTkSuQmCC\n";
    }
}
