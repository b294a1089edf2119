/*
 * Supplies one image as base64 text through getDataString, and returns the same text on every
 * call. The text is joined from literal lines that each end in a newline. It is one of four
 * cancel_ sizes, which differ only in their data.
 */
package com.evvavo.sdk.android.resources;

/**
 * Placeholder art: a red disc marked "Close", 54 px for the hdpi bucket (36 dp).
 */
public class cancel_hdpi extends Resource {
    @Override
    public String getDataString() {
        // At the hdpi scale of 1.5, 54 px gives the 36 dp in the class comment, so a replacement
        // for this bucket must keep 54 px to stay the same size as the ldpi, mdpi and xhdpi
        // versions.
        return ""
                + "iVBORw0KGgoAAAANSUhEUgAAADYAAAA2CAYAAACMRWrdAAAEaklEQVR4Xt1azU8TQRSvMfEfkaSt\n"
                + "BmOEeNBE/Eg8qPGEGMB40fQi8etiPHjSg/4DxoMmeDUaYvRCNBAPbC20oK2C+FFiGlH5UAsoBdo+\n"
                + "5/fYXbczu1Wk0O38kl+ynXnz5r3O2zdvdycQqDCMUKjeCAbP9YXDN6OhUI/4PSY4LkgmcT2GPshA\n"
                + "FmNkPb6AMKzJCIfv9IVCkw4HVkQeK3RAl6x/XfF669ZNwoiIMOa9bOSquawzgjnkedcUfcHgCTFx\n"
                + "RjGo8sxgLnn+iqOvrm6zmKzXxYC1Zi/mlu2pCKLBYIuYIOsy6XoxCxtku1YFEQ43XCaqCmGLbN+K\n"
                + "cS8Q2CiUdcrKfcBO2Cbb+0+gQGADFLgo9Qs7YaNs918h4vm6izJfETbKdpeFmSgURX7kPycUY8uW\n"
                + "OqO62W+lzMJm2Q8FRnX2qdWyV/ajBGJZ210G1QRhu+wPw6z91qNMWitmXGtLAwWtKlxrjJQ4xXvW\n"
                + "WlTp603hQ8neZuB5ShaqXf55nhNPsbddBGqTwhd2yiydJhSB2uUEh6OBdxRqZ62zHo51uHTYTDY3\n"
                + "0+SjR7Tw+TMVFxcp//Mn5TIZ+tbTY8tYkMdWkR1w7JZLBzN99SoV83mafvKEXhw5Qs+3baPBgwdp\n"
                + "9Px5+hGN2nI+dOyWZwmVamsjKhZpNpkkUYsp/U760LFeOJZ26eBVAt50dCh9Mt0cGz51imbicSrM\n"
                + "zzNnEgluc8rEm5pooquLw7ywsMAhjrB/1d5eIpcSv38YBuXn5ig/O0szg4M0EokodjiYDni9C1yc\n"
                + "mmJjE/v3K30yZcfgABUKNDM0xOMT+/bxNdqczmX7+3ncmzNn6Pn27Rzm7y5fXo4SU+bVyZN8O2QH\n"
                + "Bri/f+dOmnj4kMe9u3RJsQWET1ixnNwBQhmA+0rukyk7htUBUq2tdhuHtgBW0Wor/PrFbbxC4bCi\n"
                + "F4RDwIujR+22gd27uW1+bEyRN5nzdGxxepoH/8+KIfSA2I4ddlusoYHb0Ge1wUkLaJ8bGaHxu3cp\n"
                + "vmePossN+PNlW0zmPENxNfeYq2PiGnA6Ft+7l74+eMD3mBMlq2rqGti1S5nXi1YouiYPOyu+fOkZ\n"
                + "JhYtWL9dQ1Fcy0Y7GWtspLcXL7IMQtRqz8Zi3DZ69qwypgzTnukeTF+7xjf8VHc3DR0+TNH6ekoc\n"
                + "OMCrWG4fs5OHcBCJAyvDzkrJAwll9MIF1gndwyLTAciAlgz+YBQGyJjJlhZOMkOHDtGHK1doNpVS\n"
                + "bDbJ6d5zgwaTx44tVx5fvlBxaYlDIzc+Tt+ePbNlZMdAJd2LFD18+nSJTOr4cZp8/Jhynz5xukdI\n"
                + "fr1/n5NDiQ2i+pl++pSWvn9nJ+c/fuRtArbJ9prkDbpsSVWj5JJKzyJY28cWbR802TFdXw1o+zIH\n"
                + "MHR8/QZo+8IU0PIVtwWjTInlY5b/KAFo+xkJ0PLDnwUtP9UC2n5cB7Q8DuGEdgdYnDATSjWzZeWP\n"
                + "HFnQ8pCYE9od63NCy4OYMgydjs56wfDJYeffP4EQUmNx8PoAAAAASUVORK5CYII=\n";
    }
}
